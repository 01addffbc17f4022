/*
 * Lists categories as cards and highlights the one whose id equals catId. A tap stores that card's
 * category id and passes the position and model to the CategoryItemClick callback. It then redraws
 * every row, so the old highlight clears and the new one is drawn. categoryModelList must be
 * non-null before the RecyclerView counts or binds rows.
 */
package com.sk.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.databinding.ItemSearchCategoryBinding
import com.sk.trade.interfaces.CategoryItemClick
import com.sk.trade.model.CategoryModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class SearchCategoryListAdapter(
    val context: Context, var categoryModelList: ArrayList<CategoryModel>?,
    private val categoryItemClick: CategoryItemClick
) :
    RecyclerView.Adapter<SearchCategoryListAdapter.ViewHolder>() {

    /**
     * Id of the highlighted category. It starts at 0, so before any tap a category whose id is 0
     * is drawn as selected.
     */
    var catId = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val categoryBinding = DataBindingUtil.inflate<ItemSearchCategoryBinding>(
            LayoutInflater.from(parent.context), R.layout.item_search_category, parent, false
        )
        return ViewHolder(categoryBinding)
    }

    class ViewHolder(var mBinding: ItemSearchCategoryBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categoryModel = categoryModelList!![position]
        val name = holder.mBinding.tvName
        name.text = categoryModel.categoryName

        /**
         * The listener keeps this bind's position and model. The full refresh that follows rebinds
         * every row, so each row gets a fresh listener.
         */
        holder.mBinding.cvCategoryItem.setOnClickListener {
            catId = categoryModel.categoryId
            categoryItemClick.onCategoryItemClick(position, categoryModel)
            // Redrawing every row is what moves the highlight. Only the tapped row would change
            // without it, and the card chosen before would stay dark.
            notifyDataSetChanged()
        }



        // The selected category is highlighted; only unselected ones load their logo
        if (catId == categoryModel.categoryId) {
            holder.mBinding.cvCategoryItem.setBackgroundResource(R.drawable.drwable_darkh_view)
            holder.mBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.mBinding.cvCategoryItem.setBackgroundResource(R.drawable.bg_cardview_small)
            // Unselected rows go back to the small card background and the main text colour,
            // because a recycled holder may have been drawn as selected.
            holder.mBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            Picasso.get().load(categoryModel.logoUrl).error(R.drawable.trade_splace)
                .into(holder.mBinding.ivImage)
        }
    }

    override fun getItemCount(): Int {
        return categoryModelList!!.size
    }

    /**
     * Fades the given view in from fully transparent to opaque over 500 ms.
     */
    fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        view.startAnimation(anim)
    }

}
