/* Stand-in for the Google Places SDK's PlacesClient, which is not served; just the members the app
 * calls. It answers from the small list of Indian cities and addresses below: a prediction is a
 * place whose "name, area" text has a word starting with the typed text (case-insensitive), kept
 * to the request's country and type filter; name matches come before area matches. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final String COUNTRY = "IN";
    private static final String COUNTRY_NAME = "India";

    private static final KnownPlace[] PLACES = {
            new KnownPlace("in-city-indore", "Indore", "Madhya Pradesh", 22.7196, 75.8577, TypeFilter.CITIES),
            new KnownPlace("in-city-bhopal", "Bhopal", "Madhya Pradesh", 23.2599, 77.4126, TypeFilter.CITIES),
            new KnownPlace("in-city-ujjain", "Ujjain", "Madhya Pradesh", 23.1765, 75.7885, TypeFilter.CITIES),
            new KnownPlace("in-city-mumbai", "Mumbai", "Maharashtra", 19.0760, 72.8777, TypeFilter.CITIES),
            new KnownPlace("in-city-pune", "Pune", "Maharashtra", 18.5204, 73.8567, TypeFilter.CITIES),
            new KnownPlace("in-city-new-delhi", "New Delhi", "Delhi", 28.6139, 77.2090, TypeFilter.CITIES),
            new KnownPlace("in-city-jaipur", "Jaipur", "Rajasthan", 26.9124, 75.7873, TypeFilter.CITIES),
            new KnownPlace("in-city-ahmedabad", "Ahmedabad", "Gujarat", 23.0225, 72.5714, TypeFilter.CITIES),
            new KnownPlace("in-city-bengaluru", "Bengaluru", "Karnataka", 12.9716, 77.5946, TypeFilter.CITIES),
            new KnownPlace("in-city-kolkata", "Kolkata", "West Bengal", 22.5726, 88.3639, TypeFilter.CITIES),
            new KnownPlace("in-addr-vijay-nagar-square", "Vijay Nagar Square", "AB Road, Vijay Nagar, Indore, Madhya Pradesh 452010", 22.7515, 75.8955, TypeFilter.ADDRESS),
            new KnownPlace("in-addr-rajwada-chowk", "Rajwada Chowk", "MG Road, Indore, Madhya Pradesh 452007", 22.7186, 75.8553, TypeFilter.ADDRESS),
            new KnownPlace("in-addr-new-market", "New Market", "TT Nagar, Bhopal, Madhya Pradesh 462003", 23.2337, 77.4006, TypeFilter.ADDRESS),
            new KnownPlace("in-addr-marine-drive", "Marine Drive", "Churchgate, Mumbai, Maharashtra 400020", 18.9432, 72.8236, TypeFilter.ADDRESS),
            new KnownPlace("in-addr-connaught-place", "Connaught Place", "New Delhi, Delhi 110001", 28.6315, 77.2167, TypeFilter.ADDRESS),
            new KnownPlace("in-addr-mi-road", "MI Road", "Jaipur, Rajasthan 302001", 26.9170, 75.8090, TypeFilter.ADDRESS),
    };

    /**
     * Answers at once through Tasks.forResult from the list above and never reads the request's
     * session token; the SDK sends the query to the Places service, so its task completes later.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> nameMatches = new ArrayList<>();
        List<AutocompletePrediction> areaMatches = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        // A country other than IN gets no predictions, since the list holds only Indian places,
        // whereas the SDK searches the country given.
        boolean inCountry = request.getCountry() == null || COUNTRY.equalsIgnoreCase(request.getCountry());
        if (!query.isEmpty() && inCountry) {
            for (KnownPlace known : PLACES) {
                if (request.getTypeFilter() != null && request.getTypeFilter() != known.type) {
                    continue;
                }
                int at = wordStart((known.name + ", " + known.area).toLowerCase(Locale.ROOT), query);
                if (at < 0) {
                    continue;
                }
                AutocompletePrediction prediction =
                        new AutocompletePrediction(known.id, known.name, known.fullText(), at, at + query.length());
                (at < known.name.length() ? nameMatches : areaMatches).add(prediction);
            }
        }
        nameMatches.addAll(areaMatches);
        return Tasks.forResult(new FindAutocompletePredictionsResponse(nameMatches));
    }

    /**
     * Looks the id up in the list instead of asking the service, so only the listed ids resolve
     * and any other id fails the task with an ApiException.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> fields = request.getPlaceFields();
        for (KnownPlace known : PLACES) {
            if (known.id.equals(request.getPlaceId())) {
                Place place = new Place(
                        fields.contains(Place.Field.ID) ? known.id : null,
                        fields.contains(Place.Field.NAME) ? known.name : null,
                        fields.contains(Place.Field.ADDRESS) ? known.fullText() : null,
                        fields.contains(Place.Field.LAT_LNG) ? new LatLng(known.latitude, known.longitude) : null);
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    /** Where the query starts a word of the text (at its start or after a non-letter), or -1. */
    private static int wordStart(String text, String query) {
        for (int at = text.indexOf(query); at >= 0; at = text.indexOf(query, at + 1)) {
            if (at == 0 || !Character.isLetterOrDigit(text.charAt(at - 1))) {
                return at;
            }
        }
        return -1;
    }

    private static final class KnownPlace {
        final String id;
        final String name;
        final String area;
        final double latitude;
        final double longitude;
        final TypeFilter type;

        KnownPlace(String id, String name, String area, double latitude, double longitude, TypeFilter type) {
            this.id = id;
            this.name = name;
            this.area = area;
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
        }

        String fullText() {
            return name + ", " + area + ", " + COUNTRY_NAME;
        }
    }
}
