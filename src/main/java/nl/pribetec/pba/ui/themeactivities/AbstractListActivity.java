/*
 * Drives page loading for list screens and is the web service callback for each page call. It
 * clears loading on success or error, then hands the entity to doAfterCallWs or raises alerts.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;

/**
 * A screen with a list that the web service fills page by page: initList sets the view, listView
 * and adapter; the first page is asked for at once, the next one when the list is scrolled to its
 * end while the service holds more than totalItems says are shown.
 */
public abstract class AbstractListActivity extends AbstractActivity implements WsCallBack {

	protected ListView listView;
	protected BaseAdapter adapter;
	/**
	 * The total the service reports; it stays 0 until a subclass sets it, so scrolling fetches
	 * nothing before the first page has answered.
	 */
	protected int totalItems;
	/**
	 * True from a page request until its answer, so the repeated onScroll calls do not ask for the
	 * same page twice.
	 */
	protected boolean loading;

	protected abstract void initList();

	protected abstract void doCallWs();

	protected abstract void doAfterCallWs(Object result);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initList must set listView and adapter, because the next line uses them.
		initList();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: first visible 5, 5 visible and 10 items gives 10 >= 10, the end; an
				// empty list never counts as ended, which leaves the first page to the explicit
				// call below.
				boolean endIsReached = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				if (endIsReached && !loading && adapter.getCount() < totalItems) {
					loadPage();
				}
			}
		});
		loadPage();
	}

	private void loadPage() {
		loading = true;
		doCallWs();
	}

	@Override
	public void onSuccessful(WsResponse response) {
		loading = false;
		doAfterCallWs(response.getEntity());
	}

	@Override
	public void onError(WsResponse response) {
		loading = false;
		handleWsError(response);
		// Besides the status alerts of handleWsError, the entity's own text is shown too.
		showAlertDialog(this, response.getEntity().toString());
	}
}
