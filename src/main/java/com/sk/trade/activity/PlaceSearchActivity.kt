/*
 * Lets the user type a place, pick one from PlacesAutoCompleteAdapter's suggestions and hand it
 * back to the caller. onCreate initialises the Places SDK if needed, builds the adapter with the
 * "searchCity" flag and feeds every edit of the search box to the adapter's filter. The adapter
 * calls click with the chosen Place, which is returned with RESULT_OK before the screen closes.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.sk.trade.R
import com.sk.trade.adapter.PlacesAutoCompleteAdapter

/**
 * Searches places as the user types and returns the picked Place as "PlaceResult". With
 * "searchCity" true only cities are offered.
 */
class PlaceSearchActivity : AppCompatActivity(), PlacesAutoCompleteAdapter.ClickListener {

    private lateinit var mAdapter: PlacesAutoCompleteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        // Places keeps one initialisation per process, so this step is skipped when it has already
        // been done.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_sign_key))
        }
        // Without a "tittleName" extra, the default search title is shown.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("tittleName") ?: getString(R.string.Search_View)

        mAdapter = PlacesAutoCompleteAdapter(this, intent.getBooleanExtra("searchCity", false))
        mAdapter.clickListener = this
        findViewById<RecyclerView>(R.id.rv_places).adapter = mAdapter

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The whole current text is filtered again after every edit.
                mAdapter.filter.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Leaving by back instead sets no result, so the caller sees RESULT_CANCELED.
     */
    override fun click(place: Place) {
        setResult(Activity.RESULT_OK, Intent().putExtra("PlaceResult", place))
        finish()
    }
}
