/*
 * Shows a bottom sheet listing an app's permissions, with that app's icon and label. All three
 * values are read from static fields of DownLoadAppDetail when the view is created, so they must
 * be filled in before the sheet is shown. The OK button dismisses the sheet.
 */
package com.zennolin.suui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.suui.core.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PermissionBottomSheetFragment extends BottomSheetDialogFragment {
    private ImageView bottomImage;
    private TextView appNameView;
    private TextView okButton;
    private PermissionAdapter adapter;

    /**
     * Gives the theme for this fragment. The dialog itself is built in onCreateDialog with its own
     * style.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismisses the dialog explicitly before the superclass handles the cancel.
        dialog.dismiss();
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overriding this means the dialog uses the transparent style instead of the value from
        // getTheme.
        return new BottomSheetDialog(getContext(), R.style.MyTransparentBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_permission_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The static list is passed to the adapter as it is, so its contents at this moment decide
        // the rows.
        ArrayList<String> modelList = DownLoadAppDetail.permissions;
        adapter = new PermissionAdapter(getContext(), modelList);
        recyclerView.setAdapter(adapter);
        okButton = view.findViewById(R.id.ok_btn);
        bottomImage = view.findViewById(R.id.bottom_image);
        appNameView = view.findViewById(R.id.applicationName);
        // Icon and label also come from static DownLoadAppDetail state set elsewhere.
        bottomImage.setImageDrawable(DownLoadAppDetail.appIcon);
        appNameView.setText(DownLoadAppDetail.appLabel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
