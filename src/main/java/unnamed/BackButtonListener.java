/*
 * Click handler for the back button: when the view's history stack holds one entry or none it
 * finishes the hosting activity, otherwise it steps the view back.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {
	private ContentShowView view;
	public  BackButtonListener(ContentShowView view){
		this.view=view;
	}
	@Override
	     public final void onClick(View v) {
	     if( view.historyback.size() <=1 ) {
	    	 view.context.finish();
	      } else {
	    	  view.back();
	        }
	     }
}
