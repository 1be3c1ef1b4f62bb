/*
 * Tests the framework package under Robolectric: the action chain, error mapping, loading lists,
 * the photo picker and span markup. Tests that need views call the inherited start() first, then
 * use the inherited activity and screen(). Each test drives the code the way a user or the system
 * would, through back presses, hand-made layout passes, dialog item clicks and onActivityResult
 * calls. It then asserts on visible state or on lists that its callbacks fill. In the photo test,
 * MediaStoreProvider's static scanned field carries the output path from the provider call to the
 * assertions.
 */
package sk.ixbevel.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sk.brilazo.socialnapoistovna.AppHarness;
import sk.brilazo.socialnapoistovna.fragments.SettingsFragment;
import sk.brilazo.socialnapoistovna.fragments.TextFragment;
import sk.ixbevel.framework.actions.ActionManager;
import sk.ixbevel.framework.actions.FragmentAction;
import sk.ixbevel.framework.actions.FragmentWithBackAction;
import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.DialogAction;
import sk.ixbevel.framework.errorhandling.ToastAction;
import sk.ixbevel.framework.errorhandling.ccp.CcpError;
import sk.ixbevel.framework.errorhandling.ccp.CcpErrorHandler;
import sk.ixbevel.framework.errorhandling.ccp.CcpMapper;
import sk.ixbevel.framework.errorhandling.generic.Action;
import sk.ixbevel.framework.errorhandling.generic.Mapping;
import sk.ixbevel.framework.errorhandling.mpa.MpaError;
import sk.ixbevel.framework.errorhandling.mpa.MpaMapper;
import sk.ixbevel.framework.helpers.PhotoManager;
import sk.ixbevel.framework.helpers.SpanHelper;
import sk.ixbevel.framework.list.ListAdapter;
import sk.ixbevel.framework.list.ListHolder;
import sk.ixbevel.framework.list.LoadingListView;
import sk.ixbevel.framework.list.LoadingScrollListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrameworkTest extends AppHarness {

    @Test
    public void actionsRunInTurnThroughTheFragmentsToTheFinish() {
        start();
        final List<String> done = new ArrayList<>();
        // Actions run in the order added, and each hands on by calling next.nextAction(), as the
        // lambda does; the expected list puts finished last, so the listener should run once the
        // last action hands on.
        new ActionManager()
                .addAction(new FragmentAction(activity, SettingsFragment.newInstance()))
                .addAction(new FragmentWithBackAction(activity, TextFragment.newInstance("POMOC", "<p>Pomoc</p>")))
                .addAction(next -> {
                    done.add("own action");
                    next.nextAction();
                })
                .setFinishListener(m -> done.add("finished"))
                .run();
        settle();
        assertTrue(screen() instanceof TextFragment);
        // Only the FragmentWithBackAction is expected to add a back stack entry, which is why the
        // back press below returns to SettingsFragment.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(Arrays.asList("own action", "finished"), done);

        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void errorCodesFindTheirActionsCustomMappingsFirst() {
        CcpMapper ccp = new CcpMapper();
        // The default mapper should give code 1 a dialog, code 2 a toast and code 3 no action, and
        // MpaMapper should give null for a null error.
        assertTrue(ccp.getAction(new CcpError(1), null) instanceof DialogAction);
        assertTrue(ccp.getAction(new CcpError(2), null) instanceof ToastAction);
        assertNull(ccp.getAction(new CcpError(3), null));
        assertTrue(new MpaMapper().getAction(new MpaError(2)) instanceof ToastAction);
        assertNull(new MpaMapper().getAction(null));

        final List<ActionContext> shown = new ArrayList<>();
        final Action<ActionContext> own = shown::add;
        CcpErrorHandler handler = new CcpErrorHandler(ccp) {
            @Override
            public Mapping<CcpError, ActionContext>[] getCustomMappings() {
                // The array is raw because Java cannot create an array of a parameterised type, so
                // returning it is an unchecked conversion.
                return new Mapping[]{new Mapping<CcpError, ActionContext>() {
                    @Override
                    public boolean check(CcpError error) {
                        return error.getCode() == 1;
                    }

                    @Override
                    public Action<ActionContext> getAction() {
                        return own;
                    }
                }};
            }
        };
        // Fully qualified because org.junit.Test is imported under the same simple name.
        ActionContext context = new sk.ixbevel.framework.errorhandling.generic.Test();
        // Code 3 matches no custom mapping and the mapper has no action for it, so handleError
        // should record nothing and not throw.
        handler.handleError(new CcpError(3), context);
        assertTrue(shown.isEmpty());
        // Code 1 also has the mapper's DialogAction, but the custom mapping is expected to win, so
        // own receives the context passed in.
        handler.handleError(new CcpError(1), context);
        assertEquals(Collections.singletonList(context), shown);
    }

    /**
     * The platform's simple_list_item_1 layout is a single TextView, so the holder takes the whole
     * row view as its text.
     */
    private static class Rows extends ListAdapter<String> {
        Rows(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        protected ListHolder<String> getNewHolder() {
            return new ListHolder<String>() {
                private TextView text;

                @Override
                public void initHolder(View v) {
                    text = (TextView) v;
                }

                @Override
                public void fillHolder(String row) {
                    text.setText(row);
                }
            };
        }
    }

    @Test
    public void loadingListShowsLoadingThenTheEmptyView() {
        start();
        View empty = new View(activity);
        View loading = new View(activity);
        empty.setVisibility(View.GONE);
        LoadingListView list = new LoadingListView(activity);
        // An array so the lambda can change the count, since a captured local must be effectively
        // final.
        final int[] loads = {0};
        list.init(empty, loading, () -> loads[0]++);
        Rows rows = new Rows(activity);
        list.setAdapter(rows);
        // setAdapter should ask for exactly one load at once, and until data arrives the list
        // hides behind the loading view.
        assertEquals(1, loads[0]);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // An empty addAll counts as the load finishing: the list shows again, loading goes away
        // and, with no rows, the empty view appears.
        rows.addAll(new ArrayList<String>());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void scrollListLoadsPageAfterPageUntilOneAddsNothing() {
        start();
        LoadingScrollListView list = new LoadingScrollListView(activity);
        final List<Integer> pages = new ArrayList<>();
        list.init(new View(activity), new View(activity), new TextView(activity), pages::add);
        Rows rows = new Rows(activity);
        list.setAdapter(rows);
        // the first page is still loading when the list is laid out
        scrollTo(list, 0);
        assertEquals(Collections.singletonList(1), pages);
        List<String> page = new ArrayList<>();
        // Twenty rows are more than the 200-pixel-high list should show at once, so position 0
        // leaves the last row off screen and asks for no page.
        for (int i = 0; i < 20; i++) {
            page.add("row " + i);
        }
        rows.addAll(page);
        scrollTo(list, 0);
        assertEquals(Collections.singletonList(1), pages);

        scrollTo(list, 19);
        assertEquals(Arrays.asList(1, 2), pages);
        // An empty page ends paging, so going back to the top and down to row 19 again should ask
        // for no page 3.
        rows.addAll(new ArrayList<String>());
        scrollTo(list, 0);
        scrollTo(list, 19);
        assertEquals(Arrays.asList(1, 2), pages);
    }

    /**
     * The list has no window, so after setSelection it is measured and laid out by hand at 320 by
     * 200 pixels; ListView places its rows at the selection during layout.
     */
    private static void scrollTo(LoadingScrollListView list, int position) {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 200);
    }

    /** The host's media store: a camera intent has it scan the output file and gets its content uri. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read the last call's arg without the provider instance; in the
         * photo test it is the camera output file's path.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any method name gets the same answer: arg is recorded and a fixed content uri comes
            // back under EXTRA_STREAM, the uri the test later finds as the camera intent's
            // EXTRA_OUTPUT.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static ResolveInfo app(String name) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.packageName = app.activityInfo.applicationInfo.packageName = "host." + name;
        app.activityInfo.name = name;
        return app;
    }

    @Test
    public void photoPickerStartsCameraOrGalleryAndHandsOnTheUri() {
        start();
        PhotoManager photos = new PhotoManager(activity, screen());
        photos.showPicker();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Odfotiť, Vybrať súbor", String.join(", ", shadowOf(picker).getItems()));
        shadowOf(picker).clickOnItem(0);
        // No app answers the camera intent yet, so item 0, taking a photo, should only show this
        // toast.
        assertEquals("Zariadenie nemá aplikáciu na fotenie", ShadowToast.getTextOfLatestToast());

        // the host's camera and gallery apps and its media store
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // These intents must match the ones PhotoManager builds, including the gallery's
        // image/jpeg type, for the package manager to resolve them.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg"), app("gallery"));
        final List<String> uris = new ArrayList<>();

        photos.showPicker();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("content://media/external/images/media/1", camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // PhotoManager should create the output file before starting the camera and pass its path
        // to the media store call.
        assertTrue(new File(MediaStoreProvider.scanned).isFile());
        // A camera result carries no data, so the uri handed on should be the remembered file as a
        // file uri, not the content uri given to the camera.
        photos.onActivityResult(PhotoManager.REQUEST_IMAGE_CAPTURE, Activity.RESULT_OK, null, uris::add);
        assertEquals(Collections.singletonList(Uri.fromFile(new File(MediaStoreProvider.scanned)).toString()), uris);

        photos.showPicker();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Item 1 should start an intent that wraps the gallery intent under EXTRA_INTENT, the way
        // Intent.createChooser does.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", gallery.getType());
        // A gallery result should hand on its data uri unchanged, as the second entry after the
        // camera's.
        photos.onActivityResult(PhotoManager.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/Pictures/card.jpg"))), uris::add);
        assertEquals("file:///sdcard/Pictures/card.jpg", uris.get(1));
    }

    @Test
    public void spanHelperSpansEachBracketedPartAndDropsTheBrackets() {
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);
        // Each bracketed part in turn takes the next SpanParam, and the brackets are dropped.
        // "Hello [world] end [here]" becomes "Hello world end here". Bold covers 6 to 11, world
        // moved one place left from 7. Italic covers 16 to 20, here moved three places left from
        // 19 after three brackets.
        Spannable text = SpanHelper.replace("Hello [world] end [here]",
                new SpanHelper.SpanParam(bold), new SpanHelper.SpanParam(italic));
        assertEquals("Hello world end here", text.toString());
        assertEquals("world", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        assertEquals("here", text.subSequence(text.getSpanStart(italic), text.getSpanEnd(italic)).toString());
    }
}
