/*
 * Shows the permission list as a full activity. The list comes from the "permissionList"
 * serializable intent extra and is drawn by a PermissionAdapter in a vertical RecyclerView.
 * Tapping OK or the parent layout finishes the activity.
 */
package com.zennolin.suui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.suui.core.R;

import java.util.ArrayList;

public class PermissionPromptActivity extends AppCompatActivity{
    RecyclerView recyclerView;
    private LinearLayout adsBanner;
    PermissionAdapter adapter;
    private TextView okButton;
    TextView title;
    private RecyclerView.LayoutManager layoutManager;
    private RelativeLayout parentLayout;
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_prompt);
        // Unchecked cast: the extra must hold an ArrayList of strings. If the extra is missing,
        // null is passed on to the adapter.
        ArrayList<String> modelList = (ArrayList<String>) getIntent().getSerializableExtra("permissionList");
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        // A linear layout manager is set here, so rows stack vertically.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PermissionAdapter(this, modelList);
        recyclerView.setAdapter(adapter);
        parentLayout = findViewById(R.id.parent_layout);
        adsBanner = findViewById(R.id.adsbanner);
        imageView = findViewById(R.id.imageView);
        String app_package_name = getIntent().getStringExtra("PackageName");
        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A tap anywhere on the parent layout closes the screen, just as OK does.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
