/*
 * Shows each permission string as one TextView row in a RecyclerView. It inflates permission_text
 * for each holder and sets the label text on bind. The list is kept by reference, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.zennolin.suui.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.softwareupdate.R;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

  private List<String> permissions;

  public PermissionAdapter(Context context, List<String> permissions) {
    this.permissions = permissions;
  }

  @Override public void onBindViewHolder(
    PermissionViewHolder viewHolder, int position) {
    // position indexes the same list that getItemCount measures.
    viewHolder.label.setText(permissions.get(position));
  }

  @Override public PermissionViewHolder onCreateViewHolder(ViewGroup parent,
    int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_text, parent, false);

    return new PermissionViewHolder(view);
  }

  public class PermissionViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public PermissionViewHolder(View itemView) {
      super(itemView);
      // The label is looked up once per holder and reused on every bind.
      label = itemView.findViewById(R.id.text);
    }

  }

  @Override public int getItemCount() {
    return permissions.size();
  }

}
