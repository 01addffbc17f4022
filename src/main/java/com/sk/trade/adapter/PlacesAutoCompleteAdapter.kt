/*
 * Shows place-search suggestions in a RecyclerView and turns a tapped suggestion into a full
 * Place. Text from the filter goes to getPredictions, which waits on the Places client for
 * autocomplete predictions and maps each one to a PlaceAutocomplete. publishResults then replaces
 * mResultList and refreshes the view, and binding and item counts read that same list. A row tap
 * fetches the id, name, coordinates and address for that row's place id and hands the Place to
 * clickListener.
 */
package com.sk.trade.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.sk.trade.R

import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * isCity limits predictions to cities, and when it is false no type filter is used. mContext
 * creates the Places client, inflates rows and shows toasts.
 */
class PlacesAutoCompleteAdapter(private val mContext: Context, val isCity: Boolean):
    RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder>(), Filterable {

    /**
     * Starts empty from init and is replaced as a whole by publishResults. Every reader
     * dereferences it with !!, so it must never be set to null.
     */
    private var mResultList: ArrayList<PlaceAutocomplete>? = null

    /**
     * Receives the fetched Place after a row tap, and must be assigned before any fetch succeeds.
     */
    var clickListener: ClickListener? = null

    /**
     * Passed as the highlight style when prediction text is read, then dropped when that text is
     * turned into a String.
     */
    private val STYLE_BOLD: CharacterStyle = StyleSpan(Typeface.BOLD)
    private val STYLE_NORMAL: CharacterStyle = StyleSpan(Typeface.NORMAL)

    companion object {
        private const val TAG = "PlacesAutoAdapter"
    }

    /**
     * Created once per adapter, which needs the Places SDK to be initialized beforehand; the same
     * client serves both the prediction search and the place fetch.
     */
    private val placesClient: PlacesClient = Places.createClient(mContext)

    init {
        mResultList = ArrayList()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val filterResults = FilterResults()
                // This blocks on the network, which Filter allows because performFiltering runs on
                // a worker thread. The rows' list is swapped only in publishResults, on the main
                // thread, as the view is notified.
                val resultList: ArrayList<PlaceAutocomplete>? = getPredictions(constraint)
                Log.e("PlaceAdapter", "Search String: $constraint")
                if (resultList != null) {
                    filterResults.values = resultList
                    filterResults.count = resultList.size
                }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // getPredictions returns an empty list rather than null, so values is always set
                // and this cast gets a list even when nothing matched.
                mResultList = results.values as ArrayList<PlaceAutocomplete>
                if (results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    // Blocks until the predictions arrive (or 60 s pass); meant to run on the filter's worker thread
    private fun getPredictions(constraint: CharSequence): ArrayList<PlaceAutocomplete> {
        val resultList = ArrayList<PlaceAutocomplete>()

        // With isCity false the type filter is null, so every place type can come back; in both
        // cases results are limited to country code IN.
        val typeFilter: TypeFilter? = if (isCity) TypeFilter.CITIES else null

        // A fresh token is made for each query, so each filtering run starts its own session.
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry("IN")
            .setTypeFilter(typeFilter)
            .setSessionToken(token)
            .setQuery(constraint.toString())
            .build()
        val autocompletePredictions = placesClient.findAutocompletePredictions(request)

        // A failure, an interrupt or the 60 s timeout is only logged. The task is then not
        // successful, and the method returns an empty list.
        try {
            Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }

        if (autocompletePredictions.isSuccessful) {
            val findAutoCompletePredictionsResponse = autocompletePredictions.result
            if (findAutoCompletePredictionsResponse != null) {
                for (prediction in findAutoCompletePredictionsResponse.autocompletePredictions) {
                    Log.i(TAG, prediction.placeId)
                    // Primary text becomes area and full text becomes address. For example, the
                    // prediction "Pune" with full text "Pune, Maharashtra, India" fills both lines
                    // of the row.
                    resultList.add(
                        PlaceAutocomplete(prediction.placeId, prediction.getPrimaryText(STYLE_NORMAL).toString(), prediction.getFullText(STYLE_BOLD).toString())
                    )
                }
            }
        }
        return resultList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PredictionHolder {
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself.
        val convertView = layoutInflater.inflate(R.layout.place_recycler_item_layout, viewGroup, false)
        return PredictionHolder(convertView)
    }

    override fun onBindViewHolder(holder: PredictionHolder, position: Int) {
        holder.address.text = mResultList!![position].address
        holder.area.text = mResultList!![position].area
    }

    override fun getItemCount(): Int {
        // Returns zero until a filter pass publishes results, because the list starts empty.
        return mResultList!!.size
    }

    fun getItem(position: Int): PlaceAutocomplete {
        return mResultList!![position]
    }

    inner class PredictionHolder(convertView: View):
        RecyclerView.ViewHolder(convertView), View.OnClickListener {

        val area: TextView = convertView.findViewById(R.id.place_area)
        val address: TextView = convertView.findViewById(R.id.place_address)
        private val mRow: LinearLayout = convertView.findViewById(R.id.place_item_view)

        init {
            // The listener is set on the row's root view only, so v in onClick is always that
            // root.
            convertView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            try {
                // adapterPosition is -1 when the row is no longer bound. The index then throws,
                // and the catch below logs the exception.
                val placeAutocomplete = mResultList!![adapterPosition]
                // A tap does nothing unless the row's root view carries the id place_item_view.
                if (v.id == R.id.place_item_view) {

                    // Only these four fields are requested, so any other Place getter on the
                    // result returns null.
                    val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)

                    val request = FetchPlaceRequest.builder(placeAutocomplete.placeId.toString(), placeFields).build()

                    // The fetch runs asynchronously, and its listeners run after onClick has
                    // returned.
                    placesClient.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
                        val place = response.place

                        clickListener!!.click(place)

                    }.addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            // Only ApiException failures reach the user as a toast, and other
                            // failures are dropped.
                            Toast.makeText(mContext, "${exception.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class PlaceAutocomplete(var placeId: CharSequence, var area: CharSequence, var address: CharSequence) {
        /**
         * Returns the primary text, so default string conversion shows the place name.
         */
        override fun toString(): String {
            return area.toString()
        }
    }

    interface ClickListener {
        fun click(place: Place)
    }
}
