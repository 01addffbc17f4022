/*
 * Opens a multi-select category dialog on click and copies the chosen text back into two fields
 * and into the activity's selectedCategories and categoryName. The category list sits in a
 * Ref.ObjectRef, so each click reads whatever list the ref holds at that moment. Choosing just
 * "Other" shows the extra category entry row and empties it for typing. Any other choice, or a
 * cancel, hides that row.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.sk.trade.R
import com.sk.trade.utils.MultiSelectCategories.MultiSelectDialog
import com.sk.trade.utils.MultiSelectCategories.MultiSelectModel

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class GstCategoryClickListener(private val activity: SellOnSkActivity, private val tilEnterCategory: LinearLayout, private val listOfCategories: Ref.ObjectRef<ArrayList<MultiSelectModel>>, private val textInputEditText: EditText, private val etEnterCategory: EditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        tilEnterCategory.visibility = View.GONE
        MultiSelectDialog()
                .title(activity.getString(R.string.select_category)) //setting title for dialog
                .titleSize(20f)
                .positiveText(activity.getString(R.string.done))
                .negativeText(activity.getString(R.string.cancel))
                .preSelectIDsList(activity.selectedCategories) //List of ids that you need to be selected
                .setMaxSelectionLimit(listOfCategories.element.size)
                .multiSelectList(listOfCategories.element) // the multi select model list with ids and name
                .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                    override fun onSelected(selectedIds: ArrayList<Int>, selectedNames: ArrayList<String>, dataString: String) {
                        textInputEditText.setText(dataString)
                        activity.selectedCategories = selectedIds
                        activity.categoryName = dataString
                        etEnterCategory.setText(dataString)
                        // The text is compared after trimming, so surrounding spaces still count
                        // as "Other"; any other string hides the row and leaves the chosen text in
                        // the entry field.
                        if (dataString.trim() == "Other") {
                            tilEnterCategory.visibility = View.VISIBLE
                            etEnterCategory.setText("")
                        } else {
                            tilEnterCategory.visibility = View.GONE
                            etEnterCategory.setText(dataString)
                        }
                    }

                    // Cancel clears both text fields but leaves activity.selectedCategories and
                    // categoryName as they were.
                    override fun onCancel() {
                        tilEnterCategory.visibility = View.GONE
                        textInputEditText.setText("")
                        etEnterCategory.setText("")
                    }

                })
                .show(activity.supportFragmentManager, "multiSelectDialog")
    }
}
