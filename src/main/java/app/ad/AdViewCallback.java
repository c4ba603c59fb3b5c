/*
 * Receives a ready ad view plus an int (callers pass a height or 0), or an error message.
 */
package app.ad;

import android.view.View;

public interface AdViewCallback {
	
	void showView(View adview, int infoFlowCellWidth);
	
	void showError(String msg);
	
}
