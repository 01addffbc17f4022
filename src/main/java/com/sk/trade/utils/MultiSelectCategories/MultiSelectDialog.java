/*
 * Builds a multi-choice AlertDialog from fields that chained setters fill before it is shown.
 * onCreateDialog copies the list into a names array and a checked array, pre-checking items whose
 * id is in preSelectedIds. The item listener and the Done button both use that same checked array,
 * so it is the single record of the current choice. The listener enforces an optional cap, and the
 * buttons report either the checked items or a cancel.
 */
package com.sk.trade.utils.MultiSelectCategories;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.sk.trade.R;

import java.util.ArrayList;

/**
 * A dialog of checkable choices, set up by chained calls. Done hands the checked ids and names,
 * in list order, with the names joined by ", ", to SubmitCallbackListener.onSelected; Cancel
 * calls onCancel.
 */
public class MultiSelectDialog extends AppCompatDialogFragment {

    /**
     * Neither method runs when no listener was set; with nothing checked, onSelected gets two
     * empty lists and "".
     */
    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title;
    /**
     * Size in sp; 0 or less keeps the TextView's default size.
     */
    private float titleSize;
    private String positiveText;
    private String negativeText;
    /**
     * Starts empty, so without preSelectIDsList nothing is pre-checked; passing null there keeps
     * the current list.
     */
    private ArrayList<Integer> preSelectedIds = new ArrayList<>();
    /**
     * The most items that may be checked at once; 0 or less means no limit.
     */
    private int maxSelectionLimit;
    private ArrayList<MultiSelectModel> list = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /** Ids checked when the dialog opens. */
    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> ids) {
        if (ids != null) {
            this.preSelectedIds = ids;
        }
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        this.list = list;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener listener) {
        this.submitCallbackListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // count is fixed here and the Done loop reuses it, so the list must not change while the
        // dialog is open.
        final int count = list.size();
        String[] names = new String[count];
        final boolean[] checked = new boolean[count];
        for (int i = 0; i < count; i++) {
            names[i] = list.get(i).getName();
            // Matching is by id with contains, so a preselected id that no item has is ignored,
            // and a repeated id checks its item once.
            checked[i] = preSelectedIds.contains(list.get(i).getId());
        }

        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        if (titleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        return new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> {
                    // The dialog has already set checked[which]; a check past the limit is undone.
                    if (isChecked && maxSelectionLimit > 0 && selectedCount(checked) > maxSelectionLimit) {
                        checked[which] = false;
                        ((AlertDialog) d).getListView().setItemChecked(which, false);
                        Toast.makeText(requireContext(), getString(R.string.utils_max_selection, maxSelectionLimit),
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .setPositiveButton(positiveText, (d, which) -> {
                    ArrayList<Integer> selectedIds = new ArrayList<>();
                    ArrayList<String> selectedNames = new ArrayList<>();
                    // Walks the items in list order, not the order they were checked, so the ids
                    // and names line up index by index.
                    for (int i = 0; i < count; i++) {
                        if (checked[i]) {
                            selectedIds.add(list.get(i).getId());
                            selectedNames.add(list.get(i).getName());
                        }
                    }
                    if (submitCallbackListener != null) {
                        submitCallbackListener.onSelected(selectedIds, selectedNames,
                                TextUtils.join(", ", selectedNames));
                    }
                })
                .setNegativeButton(negativeText, (d, which) -> {
                    if (submitCallbackListener != null) {
                        submitCallbackListener.onCancel();
                    }
                })
                .create();
    }

    /**
     * Counts the true entries, including the one just checked, which is why the test above uses
     * strictly greater than the limit.
     */
    private static int selectedCount(boolean[] checked) {
        int n = 0;
        for (boolean c : checked) {
            if (c) {
                n++;
            }
        }
        return n;
    }
}
