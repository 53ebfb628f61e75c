/*
 * Runs drag handling for an IssueAdapter through ItemTouchHelper. onMove keeps two parallel lists
 * in the adapter's order, and onChildDraw reports the delete zone and removes an item released
 * there. clearView resets the state after each gesture. The caller must keep both lists the same
 * length as the adapter.
 */
package com.pelnemex.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.adapter.IssueAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag to reorder the picked images (list and orList together); an image dropped below the list's
 * bottom edge is deleted. The last item, the "+" tile, stays where it is.
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final IssueAdapter adapter;
    private final ArrayList<String> list;
    private final ArrayList<String> orList;
    private DragListener dragListener;
    /**The finger has been lifted (the release animation is starting)*/
    private boolean up;

    /**
     * Stores the caller's lists themselves, not copies, so every move and removal here changes the
     * caller's data directly.
     */
    public MyCallBack(IssueAdapter adapter, ArrayList<String> list, ArrayList<String> orList) {
        this.adapter = adapter;
        this.list = list;
        this.orList = orList;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The last position gets no flags, so it cannot be picked up; swiping is off for every
        // item.
        if (viewHolder.getAdapterPosition() == list.size() - 1) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refuses a drop onto the last slot, so the fixed tile keeps its place.
        if (to == list.size() - 1) {
            return false;
        }
        // Adjacent swaps shift the items in between. For example, moving from 0 to 2 swaps 0-1 and
        // then 1-2, turning A,B,C into B,C,A, the same order that notifyItemMoved shows.
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            Collections.swap(list, i, i + step);
            Collections.swap(orList, i, i + step);
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Not reached in practice, since getMovementFlags grants no swipe directions.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            up = false;
            if (dragListener != null) {
                dragListener.dragState(true);
            }
        }
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // ItemTouchHelper asks for this duration when the item is released to animate back, so the
        // call marks that the finger is up.
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (dragListener == null) {
            return;
        }
        // True once the item's bottom edge, moved by dY, reaches the RecyclerView's bottom.
        boolean inDeleteArea = dY >= recyclerView.getHeight() - viewHolder.itemView.getBottom();
        dragListener.deleteState(inDeleteArea);
        int position = viewHolder.getAdapterPosition();
        // Removal waits for the release animation over the delete zone. Resetting up stops later
        // frames of that animation from removing again, and the NO_POSITION check skips frames
        // drawn after the item has left the adapter.
        if (inDeleteArea && up && position != RecyclerView.NO_POSITION) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
            list.remove(position);
            orList.remove(position);
            adapter.notifyItemRemoved(position);
            up = false;
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The view is shown again because RecyclerView may reuse it for another item.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        up = false;
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    /**
     * dragState marks the start and end of a drag, deleteState reports on each frame whether the
     * item is over the delete zone, and clearView fires last.
     */
    public interface DragListener {
        void dragState(boolean isStart);

        void deleteState(boolean isDelete);

        void clearView();
    }
}
