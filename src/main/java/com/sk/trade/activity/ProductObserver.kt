/*
 * Receives a product's JSON from an RxJava stream and fills ProductDetailActivity with it. onNext
 * hides the progress dialog, parses the object with Gson into activity.searchViewModel, loads an
 * image through Picasso and writes the name and prices into the binding. The activity's
 * searchViewModel, bitmap and imageTarget fields are set from here, so the activity and this
 * observer share that state. An empty JSON object hides the name block instead, and an error only
 * logs, disposes and hides the dialog.
 */
package com.sk.trade.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.model.SearchViewModel
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.observers.DisposableObserver

import java.lang.reflect.Type

class ProductObserver(var activity: ProductDetailActivity) : DisposableObserver<JsonObject>() {
    /**
     * The dialog is hidden before any check, so it closes for empty and non-empty results alike.
     */
    override fun onNext(jsonObject: JsonObject) {
        Utils.hideProgressDialog(activity)
        if (jsonObject.size() > 0) {
            // An anonymous TypeToken subclass keeps the SearchViewModel type at runtime for Gson.
            val listType: Type = object : TypeToken<SearchViewModel?>() {}.type
            activity.searchViewModel = Gson().fromJson(jsonObject, listType)
            // When parsing yields null, no view is touched apart from the dialog being hidden.
            if (activity.searchViewModel != null) {
                // A non-null, non-empty item image path wins; otherwise the brand image branch
                // runs, and both branches set the same text fields.
                if (activity.searchViewModel!!.imagepath != null && activity.searchViewModel!!.imagepath!!.length > 0) {
                    // Picasso holds a Target only weakly, so it is also stored in
                    // activity.imageTarget to stay alive until the load finishes.
                    Picasso.get().load(activity.searchViewModel!!.imagepath).into(object :
                            Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            activity.mBinding.ivImage.setImageBitmap(bitmap)
                            activity.bitmap = bitmap
                        }

                        // A failed load leaves the image view and activity.bitmap unchanged.
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { activity.imageTarget = it })

                    // A null field is concatenated as text, so a null mrp shows as "MRP :  ₹null",
                    // and 120.0 shows as "MRP :  ₹120.0".
                    activity.mBinding.tvItemName.text = activity.searchViewModel!!.itemname
                    activity.mBinding.tvMrp.text =
                        "MRP :  ₹" + activity.searchViewModel!!.mrp

                    activity.mBinding.tvPriceLtp.text = " ₹" + activity.searchViewModel!!.lastTradePrice
                    activity.mBinding.tvPriceLtp.text = " ₹" + activity.searchViewModel!!.lastTradePrice
                    // The stock and demand labels both show baseprice.
                    activity.mBinding.tvStockPrice.text = " ₹" + activity.searchViewModel!!.baseprice
                    activity.mBinding.tvDemandPrice.text = " ₹" + activity.searchViewModel!!.baseprice


                } else {

                    // No item image: show the brand image instead (an empty brand path loads none)
                    Picasso.get().load(activity.searchViewModel!!.brandImagePath?.ifEmpty { null }).into(object :
                            Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            activity.mBinding.ivImage.setImageBitmap(bitmap)
                            activity.bitmap = bitmap
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { activity.imageTarget = it })

                    activity.mBinding.tvItemName.text = activity.searchViewModel!!.itemname
                    activity.mBinding.tvMrp.text =
                        "MRP :  ₹" + activity.searchViewModel!!.mrp


                    activity.mBinding.tvPriceLtp.text = " ₹" + activity.searchViewModel!!.lastTradePrice
                    activity.mBinding.tvPriceLtp.text = " ₹" + activity.searchViewModel!!.lastTradePrice
                    activity.mBinding.tvStockPrice.text = " ₹" + activity.searchViewModel!!.baseprice
                    activity.mBinding.tvDemandPrice.text = " ₹" + activity.searchViewModel!!.baseprice
                }
            }
        } else {
            // INVISIBLE hides the name block but keeps its space in the layout.
            activity.mBinding.llNameView.visibility= View.INVISIBLE

        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // dispose() cancels the subscription; the dialog is then hidden so the screen is not left
        // blocked.
        dispose()
        Utils.hideProgressDialog(activity)
    }

    /**
     * Nothing to do on completion because all work happens per item in onNext.
     */
    override fun onComplete() {}

}
