/*
 * Robolectric tests for the two map screens: one is a map view hosted in a base activity opened
 * from the home, and the other is Google's map launched as its own activity. The helpers build the
 * hosted map, collect its markers as the image-view children of the map view, seed the shadow
 * location manager with one fixed position, and read which drawable resource a button's background
 * came from. Marker taps come in pairs because the first tap shows the entry's title in a popup
 * and the second runs the entry's action. Each locate test taps the button on and off and checks
 * both the location state and the button's drawable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MapCardActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListGMapView;
import cn.zhui.client3719776.view.CListMapView;
import unnamed.ActionItem;
import unnamed.ActionType;

/**
 * Tests can change the stub server's data before a screen opens, and the screen loads the changed
 * data; the missing-place test blanks a latitude this way.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends ServerTest {
	/**
	 * Opens the map entry into a BaseActivity and takes the map view as the first child of its
	 * base container. It then waits until the view's overlay exists, so the markers are in place
	 * before any test counts them.
	 */
	private static CListMapView map() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea rooms on the map")).setup().get();
		CListMapView view = (CListMapView) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
		Shop.waitFor(() -> CListMapView.getOverlay(view) != null);
		Shop.nextAction();
		return view;
	}

	/**
	 * Only ImageView children of the map view count as markers, and every other child is skipped.
	 * The list is rebuilt on each call, so its indexes follow the map view's current child order.
	 */
	private static List<View> markers() {
		List<View> markers = new ArrayList<View>();
		for (int i = 0; i < CListMapView.getMapView().getChildCount(); i++)
			if (CListMapView.getMapView().getChildAt(i) instanceof ImageView)
				markers.add(CListMapView.getMapView().getChildAt(i));
		return markers;
	}

	/**
	 * The provider gets a last known fix at latitude 30.26 and longitude 120.16 and is marked
	 * enabled. The locate tests compare against these same two numbers.
	 */
	private static void located(String provider) {
		Location here = new Location(provider);
		here.setLatitude(30.26);
		here.setLongitude(120.16);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(provider, here);
		shadowOf(manager).setProviderEnabled(provider, true);
	}

	/**
	 * Returns the resource id that the button's background drawable was created from, so a test
	 * can tell the locate-on drawable from the locate-off one.
	 */
	private static int background(View button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void theEntriesWithAPlaceAreMarkersWhoseFirstTapShowsTheTitleAndSecondRunsTheAction() throws Exception {
		CListMapView view = map();
		// Eleven seeded locations have a place; the next test blanks one latitude and expects ten
		// markers.
		assertEquals(11, markers().size());
		// The first tap on marker 1 only shows the popup with that entry's title.
		markers().get(1).performClick();
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("West Lake Tea Garden", ((TextView) CListMapView.getPopupView()).getText().toString());
		// A second tap on the same marker starts the map card activity and does not show the popup
		// again.
		markers().get(1).performClick();
		Intent card = shadowOf(CListMapView.getActivity(view)).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		// A tap on the map hides the popup; the room with a web page opens it.
		markers().get(0).performClick();
		CListMapView.getMapView().performClick();
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
		// Hiding the popup resets the pair, so marker 0 again needs one tap to show its title and
		// one more to run its web page action.
		markers().get(0).performClick();
		markers().get(0).performClick();
		// The started intent carries the ActionItem as a serializable extra, and its source must
		// end with the stub server's shop page path.
		ActionItem page = (ActionItem) Shop.waitForStarted(CListMapView.getActivity(view)).getSerializableExtra("ActionItem");
		assertTrue(page.type == ActionType.WEB_PAGE && page.sourceId.endsWith("/web/shop.html"));
	}

	@Test
	public void anEntryWithoutAPlaceIsLeftOffTheMapAndTheMarkersKeepTheirTitles() throws Exception {
		// Blanking Lat on the location with Id 1 leaves that entry without a place, so only ten
		// markers are made.
		StubServer.find("shopLocs", "Id", 1).put("Lat", "");
		map();
		assertEquals(10, markers().size());
		// West Lake Tea Garden was marker 1 and is now marker 0, and the last marker, 9, is Misty
		// Hill Tea Corner. The titles stay with their entries and do not shift with the marker
		// index.
		markers().get(0).performClick();
		assertEquals("West Lake Tea Garden", ((TextView) CListMapView.getPopupView()).getText().toString());
		markers().get(9).performClick();
		assertEquals("Misty Hill Tea Corner", ((TextView) CListMapView.getPopupView()).getText().toString());
	}

	@Test
	public void theMapCardShowsTheRoomAndItsPhoneRowDials() throws Exception {
		CListMapView view = map();
		markers().get(1).performClick();
		markers().get(1).performClick();
		// The intent the second tap started is used to build the card activity itself.
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(CListMapView.getActivity(view)).getNextStartedActivity()).setup().get();
		assertTrue(Shop.texts(card).containsAll(List.of("West Lake Tea Garden", "11 Tea Road, Hangzhou", "550 m", "0571-88880001")));
		// The feature row starts a dial intent whose tel: URI is built from the phone number the
		// card shows.
		card.findViewById(R.id.mapcard_feature).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880001", dial.getDataString());
	}

	@Test
	public void locateMeFollowsTheDevicesLocationUntilTurnedOff() throws Exception {
		// The GPS fix is seeded before the map opens; after the locate tap, the test waits until
		// the view's location data reads latitude 30.26.
		located(LocationManager.GPS_PROVIDER);
		CListMapView view = map();
		CListMapView.getLocateButton(view).performClick();
		Shop.waitFor(() -> CListMapView.getLocationData(view).latitude == 30.26);
		assertEquals(120.16, CListMapView.getLocationData(view).longitude, 0);
		assertEquals(R.drawable.map_locate_on, background(CListMapView.getLocateButton(view)));
		// A second tap turns locating off: the location client stops and the button switches to
		// the off drawable.
		CListMapView.getLocateButton(view).performClick();
		Shop.idle();
		assertTrue(!CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.map_locate_off, background(CListMapView.getLocateButton(view)));
	}

	@Test
	public void onGooglesMapLocateMeTogglesOrAsksToTurnLocationOn() throws Exception {
		// Both providers start disabled, so the first locate tap still sets locating on and also
		// opens the system location settings.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Intent opened = Shop.fromHome("Tea rooms on Google's map");
		CListGMapView map = Robolectric.buildActivity(CListGMapView.class, opened).setup().get();
		CListGMapView.getLocateButton(map).performClick();
		Shop.idle();
		assertTrue(CListGMapView.isLocating(map));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
		// Tapping again turns locating off and restores the off drawable.
		CListGMapView.getLocateButton(map).performClick();
		Shop.idle();
		assertTrue(!CListGMapView.isLocating(map));
		assertEquals(R.drawable.map_locate_off, background(CListGMapView.getLocateButton(map)));
		// Location on, but no place known yet: the map waits for one.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		CListGMapView.getLocateButton(map).performClick();
		Shop.idle();
		assertTrue(CListGMapView.isLocating(map));
		// The test turns locating off, seeds a network fix, and taps once more; with a provider on
		// and a place known, the button shows the on drawable.
		CListGMapView.getLocateButton(map).performClick();
		Shop.idle();
		located(LocationManager.NETWORK_PROVIDER);
		CListGMapView.getLocateButton(map).performClick();
		Shop.idle();
		assertEquals(R.drawable.map_locate_on, background(CListGMapView.getLocateButton(map)));
		// The settings intent was already taken off the queue at the first check, so null here
		// means that none of the later taps started an activity.
		assertEquals(null, shadowOf(map).getNextStartedActivity());
	}
}
