/*
 * Drives the album screen on a fresh Device in every test: open the main menu, dismiss its first
 * dialog, tap the album button, then check songs, downloads, purchases and playback against the
 * served files and BillingService. Downloads run in the background, so tests poll with waitFor,
 * while playback and screen changes move on the simulated clock with advance. playsMedia makes
 * every video last 2000 ms, which sets the timings used below.
 */
package kr.co.sysavan.ikoo1_base_en;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import kr.co.sysavan.ikoo1_base_en.MoviePlayTools.MovieView;
import kr.co.sysavan.ikoo1_base_en.download.DownloadManager;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.BillingService;

/**
 * The album and the store on Moviemenu: owned songs, downloads, purchases, playing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumStoreTest {
	Device device;

	/**
	 * A new Device resets the app's static state and starts the server, so tests do not depend on
	 * each other's order.
	 */
	@Before
	public void setUp() throws Exception {
		device = new Device();
		device.playsMedia();
	}

	/**
	 * Uses the negative button to dismiss the dialog shown on the main menu before opening the
	 * album.
	 */
	private Moviemenu openAlbum() throws Exception {
		device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		device.click("btn_album");
		return (Moviemenu) device.top();
	}

	private static AlbumData.AlbumItem song(int id) {
		return AppStore.getInstance().getAlbumItems().get(id);
	}

	/**
	 * The file the server sends for a song, read from the folder it serves.
	 */
	private static byte[] served(int songId) throws Exception {
		return Files.readAllBytes(Paths.get("stubs/www/songs/" + songId + ".mp4"));
	}

	/**
	 * The first row holds the play-all and play-title buttons and then two songs, four views in
	 * all; the second holds the next three. Every row after the first two is a store product,
	 * hence childCount - 2 products.
	 */
	@Test
	public void albumShowsOwnedSongsInRowsOfFourThenTheStore() throws Exception {
		Moviemenu menu = openAlbum();
		LinearLayout rows = (LinearLayout) menu.findViewById(R.id.sub_row_area);
		LinearLayout first = (LinearLayout) rows.getChildAt(0);
		assertEquals(R.id.btn_play_all, first.getChildAt(0).getId());
		assertEquals(R.id.btn_play_title, first.getChildAt(1).getId());
		assertEquals(Arrays.asList(101, 102), songIds(first, 2));
		assertEquals(Arrays.asList(103, 104, 105), songIds((LinearLayout) rows.getChildAt(1), 0));

		int[] products = new int[rows.getChildCount() - 2];
		for ( int i = 0; i < products.length; i++ )
			products[i] = ((AlbumData.ProductItem) rows.getChildAt(i + 2).getTag()).id;
		assertArrayEquals(new int[] { 2, 3, 4, 1002 }, products);
		assertEquals("Free", ((TextView) device.tagged(2).findViewById(R.id.tv_price)).getText().toString());
		assertEquals("Buy : $0.99", ((TextView) device.tagged(3).findViewById(R.id.tv_price)).getText().toString());
		assertNotNull(((ImageView) menu.findViewById(R.id.album_banner)).getDrawable());
	}

	private static java.util.List<Integer> songIds(LinearLayout row, int from) {
		java.util.ArrayList<Integer> ids = new java.util.ArrayList<Integer>();
		for ( int i = from; i < row.getChildCount(); i++ )
			ids.add(((AlbumData.AlbumItem) row.getChildAt(i).getTag()).id);
		return ids;
	}

	@Test
	public void tappedSongDownloadsOnMobileConsentThenPlays() throws Exception {
		// A mobile connection is what makes the app ask before downloading.
		device.network(ConnectivityManager.TYPE_MOBILE);
		openAlbum();
		assertFalse(song(101).downloaded);

		device.clickTagged(101);
		assertEquals(device.app.getString(R.string.threeg_download_alert), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		// The bytes must match the served file, and the progress area must be gone once the
		// download is done.
		device.waitFor(() -> song(101).downloaded);
		assertEquals(View.GONE, device.tagged(101).findViewById(R.id.rl_download).getVisibility());
		assertArrayEquals(served(101), Files.readAllBytes(device.stored("songs/101.mp4").toPath()));
		// the next owned song that is missing follows
		device.waitFor(() -> song(105).downloaded);

		// A tap on a downloaded song plays it instead of asking again.
		device.clickTagged(101);
		assertTrue(device.top() instanceof MovieView);
	}

	@Test
	public void partDownloadedSongResumesWhereItStopped() throws Exception {
		// The first 700 bytes are left in place, as an interrupted download leaves them.
		File part = device.stored("songs/101.mp4");
		FileOutputStream output = new FileOutputStream(part);
		output.write(served(101), 0, 700);
		output.close();

		openAlbum();
		// The result must equal the whole served file, neither the 700 bytes doubled nor a
		// truncated copy.
		device.waitFor(() -> song(101).downloaded);
		assertArrayEquals(served(101), Files.readAllBytes(part.toPath()));
	}

	@Test
	public void songSentWithoutALengthDownloadsAndTheChainGoesOn() throws Exception {
		byte[] song = served(101);
		// a server that streams the song in chunks, with no Content-Length
		HttpServer chunked = HttpServer.create(new InetSocketAddress("localhost", Device.SERVER_PORT + 1), 0);
		// Length 0 in sendResponseHeaders makes the server use chunked transfer, so the response
		// carries no Content-Length.
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(song);
			exchange.close();
		});
		chunked.start();
		try {
			device.startToMainmenu();
			device.answer(AlertDialog.BUTTON_NEGATIVE);
			// Set after the main menu is up and before the album opens, so the album's first
			// download of 101 goes to this server.
			song(101).file.url = "http://localhost:" + (Device.SERVER_PORT + 1) + "/songs/101.mp4";
			device.click("btn_album");
			// 102 finishing shows that the chain went past 101.
			device.waitFor(() -> song(102).downloaded);
			assertArrayEquals(song, Files.readAllBytes(device.stored("songs/101.mp4").toPath()));
		} finally {
			chunked.stop(0);
		}
	}

	@Test
	public void downloadCancelledForPlaybackResumesOnReturn() throws Exception {
		Files.write(device.stored("songs/101.mp4").toPath(), served(101));
		File part = device.stored("songs/102.mp4");
		FileOutputStream output = new FileOutputStream(part);
		output.write(served(102), 0, 700);
		output.close();
		device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_NEGATIVE);

		// With the server down the download of 102 fails at once and stays the current item, so
		// the tap below finds it whatever the timing.
		Device.stopServer();
		device.click("btn_album");
		// Gives the failing download of 102 time to happen on the simulated clock.
		device.advance(1000);
		assertEquals(102, DownloadManager.getInstance().getCurrentItem().id);
		Device.startServer();

		// Playing 101 takes over while 102's download is still pending.
		device.clickTagged(101);
		assertTrue(device.top() instanceof MovieView);
		// 2100 ms is past the 2000 ms length of every video, so playback ends and the album
		// returns.
		device.advance(2100);
		assertTrue(device.top() instanceof Moviemenu);
		// only a Range request for the bytes after 700 gives the served file and its checksum
		device.waitFor(() -> song(102).downloaded);
		assertArrayEquals(served(102), Files.readAllBytes(part.toPath()));
		device.waitFor(() -> song(103).downloaded);
	}

	/**
	 * 700 zero bytes stand where the first part of song 101 belongs.
	 */
	@Test
	public void corruptDownloadFailsItsChecksumAndIsDeleted() throws Exception {
		File part = device.stored("songs/101.mp4");
		FileOutputStream output = new FileOutputStream(part);
		output.write(new byte[700]);
		output.close();

		openAlbum();
		// Deletion is the sign that the checksum failed.
		device.waitFor(() -> !part.exists());
		device.advance(1000);
		assertFalse(song(101).downloaded);
		// After the failure the song is not downloaded and its progress bar is back at 0.
		assertEquals(0, ((ProgressBar) device.tagged(101).findViewById(R.id.pb_download)).getProgress());
		// a failed file stops the chain
		assertFalse(device.stored("songs/102.mp4").exists());
	}

	@Test
	public void offlineTapOnlyTellsAndNothingPlays() throws Exception {
		// -1 removes the active connection altogether.
		device.network(-1);
		openAlbum();
		device.clickTagged(101);
		// The tap only shows a toast; after a second no file has been started.
		assertEquals(device.app.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());
		device.advance(1000);
		assertFalse(device.stored("songs/101.mp4").exists());

		// With nothing downloaded, play all stays on the album.
		device.click("btn_play_all");
		assertTrue(device.top() instanceof Moviemenu);
	}

	@Test
	public void freeItemAsksThenJoinsTheAlbum() throws Exception {
		openAlbum();
		// Product 2 is the one priced "Free" in the first test.
		device.clickTagged(2);
		assertEquals(device.app.getString(R.string.store_buy_freeitem), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(device.tagged(106).getTag() instanceof AlbumData.AlbumItem);
		// Joining the album counts once in the stored "album_add_cnt" value.
		assertEquals(1.0f, ActivityHelper.getFloat("album_add_cnt", 0f), 0f);
	}

	@Test
	public void purchaseUnlocksOnlyWhatIsPaid() throws Exception {
		openAlbum();
		// BillingService reports an unpaid product as cancelled, so product 3 stays unowned.
		device.clickTagged(3);
		assertEquals("The purchase was cancelled.", Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(MainmenuTest.owned(3));

		// Marking its product paid is what makes the second attempt succeed and adds song 107.
		BillingService.setPaid("song_107");
		device.clickTagged(3);
		assertEquals("The purchase is complete.", Device.dialogMessage());
		assertTrue(MainmenuTest.owned(3));
		assertTrue(device.tagged(107).getTag() instanceof AlbumData.AlbumItem);
	}

	@Test
	public void packageWarnsUnlocksWhatItIncludesAndItsBannerOpensTheCamera() throws Exception {
		openAlbum();
		// The package product is marked paid before the banner is tapped.
		BillingService.setPaid("pkg1001");
		device.click("album_banner");
		// The warning comes first, and the purchase runs only after it is confirmed.
		assertEquals(device.app.getString(R.string.package_item_include_other_item_warning), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("The purchase is complete.", Device.dialogMessage());
		// The package unlocks itself and the products it includes, and with them songs 107 to 110.
		for ( int product : new int[] { 1001, 3, 4, 1002 } )
			assertTrue(MainmenuTest.owned(product));
		for ( int songId : new int[] { 107, 108, 109, 110 } )
			assertTrue(device.tagged(songId).getTag() instanceof AlbumData.AlbumItem);

		// Dismisses the completion message; the same banner now opens the camera after a short
		// delay.
		device.answer(AlertDialog.BUTTON_POSITIVE);
		device.click("album_banner");
		device.advance(200);
		assertTrue(device.top() instanceof Takepicmenu);
	}

	@Test
	public void restoreUnlocksWhatWasBoughtBefore() throws Exception {
		openAlbum();
		// Song 108 is marked paid before the restore, so there is something to restore.
		BillingService.setPaid("song_108");
		// In this app the about button starts the restore.
		device.click("btn_about");
		assertEquals(device.app.getString(R.string.restore_all_success), Device.dialogMessage());
		// Product 4 is not owned yet, because restored items count only after the message is
		// confirmed, which is when IapManager.finishRestore runs.
		assertFalse(MainmenuTest.owned(4));
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(MainmenuTest.owned(4));
		assertTrue(device.tagged(108).getTag() instanceof AlbumData.AlbumItem);
	}

	@Test
	public void playTitleCountsThePlayAndTheStoreAsksForAReview() throws Exception {
		openAlbum();
		device.waitFor(() -> song(101).downloaded);
		device.click("btn_play_title");
		assertTrue(device.top() instanceof MovieView);
		// 2100 ms takes the 2000 ms video to its end and back to the album.
		device.advance(2100);
		assertTrue(device.top() instanceof Moviemenu);
		assertEquals(1, ActivityHelper.getInt("VIEW_COUNT", 0));
		// After the play has been counted, the store asks for a review.
		assertEquals(device.app.getString(R.string.go_review), Device.dialogMessage());
	}

	@Test
	public void playAllPlaysEachDownloadedSongInTurn() throws Exception {
		openAlbum();
		// All five owned songs must be stored before play all starts.
		device.waitFor(() -> song(105).downloaded);
		device.click("btn_play_all");
		// Five songs of 2000 ms each take 10000 ms, so at 9900 ms the last one is still playing
		// and all five have been counted.
		device.advance(9900);
		assertTrue(device.top() instanceof MovieView);
		assertEquals(5, ActivityHelper.getInt("VIEW_COUNT", 0));
		// 300 ms more passes the 10000 ms end, and the album is back on top.
		device.advance(300);
		assertTrue(device.top() instanceof Moviemenu);
	}
}
