package engine.app.listener;

import android.view.View;

/**
 * A click on a list row, with the row's adapter position.
 */
public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
