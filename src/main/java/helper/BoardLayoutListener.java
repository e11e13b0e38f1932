/*
 * Runs on the game screen's first global layout, when the root width is known. It resizes each
 * cell in the top-left boardSize by boardSize corner of buttonGrid to a square and then removes
 * itself. buttonGrid must hold all those cells by then.
 */
package helper;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.drametro.ttsaksarajawa.GameActivity;

/**
 * Once the game screen is measured, makes the visible cells square so that the board fills the
 * screen's width, then removes itself.
 */
public final class BoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GameActivity activity;

    public BoardLayoutListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Integer division: a 1080-pixel root with boardSize 5 gives 216-pixel cells, and a
        // 1082-pixel root also gives 216, leaving 2 pixels unused.
        int cellSize = activity.rootView.getWidth() / activity.boardSize;
        for (int x = 0; x < activity.boardSize; x++) {
            for (int y = 0; y < activity.boardSize; y++) {
                ViewGroup.LayoutParams params = activity.buttonGrid[x][y].getLayoutParams();
                params.width = cellSize;
                params.height = cellSize;
                // Setting the params again is what requests a new layout with the new size.
                activity.buttonGrid[x][y].setLayoutParams(params);
            }
        }
        // Removal makes this run once; otherwise every later layout pass would resize the cells
        // again.
        activity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
