/*
 * Runs the app inside Robolectric as a scripted phone and prints what a user would see after each
 * action. main sets up shared storage, starts the stub server and runs this class through JUnit,
 * whose run method sends every line from standard input to step. step splits the line into a
 * command and its argument, dispatches through run(command, rest), waits with settle and then
 * renders the screen. The fields activity, controller, menu and toastsSeen are shared by all of
 * these, and start must run before step because it creates the activity and fills the menu. Tests
 * can also call start and step directly and check the returned text.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quavivan.ja.mm.ii.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The start: the stub server, then the app in its host, Robolectric, through its manifest. It plays
 * the phone and its user: grants the storage permission when asked, then reads commands on
 * standard input (tap TEXT, search WORDS, scroll, pull, back, install PACKAGE, rotate, shot FILE, quit) and
 * after each prints the texts on screen, any toast and any intent the app started.
 * Arguments: the stub server's data folder and the phone's shared storage folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /**
     * Public so that tests can reach the activity's fragments. It is replaced on rotate, so
     * callers should read it again after each step.
     */
    public Activity activity;
    /**
     * Kept so that rotate can recreate the same activity through Robolectric's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Filled by the activity's onCreateOptionsMenu in grantAndShowMenu. The search command and the
     * Menu line of screen read it, so both need start to have run first.
     */
    private Menu menu;
    /**
     * The number of toasts already reported, so that each toast is printed by only one screen.
     */
    private int toastsSeen;

    public static void main(String[] args) throws Exception {
        // args[1] is the storage folder, defaulting to "phone-storage" under the working
        // directory. It is made absolute so that later path handling does not depend on the
        // working directory.
        File storage = new File(args.length > 1 ? args[1] : "phone-storage").getAbsoluteFile();
        storage.mkdirs();
        // JUnitCore creates the test instance itself and passes it no arguments, so the folder
        // reaches run through a system property instead.
        System.setProperty("phone.storage", storage.getPath());
        System.out.println("Shared storage (the download folder is aorMusic in it): " + storage);
        // A host property set by the caller is kept. Otherwise it is set to loopback before
        // anything starts.
        if (System.getProperty("quavivan.host") == null) System.setProperty("quavivan.host", "127.0.0.1");
        // The stub server starts before the test run, using args[0] as its data folder (default
        // "stubs/data").
        StubServer.start(new File(args.length > 0 ? args[0] : "stubs/data"));
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        // The exit code is 0 only if the whole run succeeded. Failure traces have already gone to
        // standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // phone.language may be unset; start treats null and empty the same, as no language.
        System.out.print(start(new File(System.getProperty("phone.storage")), System.getProperty("phone.language")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop stops at end of input or at a line that reads "quit" once trimmed. Blank lines
        // print nothing.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.trim().isEmpty()) System.out.print(step(line.trim()));
        }
    }

    /**
     * Starts the app with the storage folder as the phone's shared storage and the language, if
     * any, as the phone's; grants the storage permission when asked. Returns what is on screen.
     */
    public String start(File storage, String language) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // A leading "+" adds the qualifier to the current configuration instead of replacing it;
        // for example, "ko" becomes "+ko".
        if (language != null && !language.isEmpty()) RuntimeEnvironment.setQualifiers("+" + language);
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets work posted during creation run first, so that a permission request made after
        // startup is also seen.
        settle();
        StringBuilder out = new StringBuilder();
        // Reported only when a request was made. The request's own intent is filtered out later by
        // screen.
        if (shadowOf(activity).getLastRequestedPermission() != null) out.append("> the app asks for storage: Allow\n");
        grantAndShowMenu();
        settle();
        return out.append(screen()).toString();
    }

    /** Grants the storage permission if the app asked for it, and gives the app its options menu. */
    private void grantAndShowMenu() {
        // Repeats what a user tapping Allow would cause: the permissions are granted, then the
        // result callback is called. A new int array is all zeros, which equals
        // PackageManager.PERMISSION_GRANTED for every entry.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(activity.getApplication()).grantPermissions(permissions);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    permissions, new int[permissions.length]);
        }
        // A new RoboMenu on every call, so that after rotate the menu belongs to the new activity
        // instead of the destroyed one.
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
    }

    /** Runs one command line, waits until idle and returns what is on screen. */
    public String step(String line) throws Exception {
        // For example, "tap Blue Sky" gives command "tap" and rest "Blue Sky", while "scroll"
        // gives rest "".
        String command = line.split(" ", 2)[0];
        String rest = line.length() > command.length() ? line.substring(command.length() + 1).trim() : "";
        StringBuilder out = new StringBuilder("> " + line + "\n");
        try {
            run(command, rest);
        } catch (Exception e) {
            out.append("! ").append(e.getMessage()).append('\n');
        }
        settle();
        return out.append(screen()).toString();
    }

    private void run(String command, String rest) throws Exception {
        switch (command) {
            case "tap": tap(rest); break;
            case "search":
                // Opens the toolbar's search view. Passing true to setQuery submits it, which
                // fires the app's query listener just like pressing search on the keyboard.
                SearchView searchView = (SearchView) menu.findItem(com.quavivan.ja.mm.ii.R.id.action_search).getActionView();
                searchView.setIconified(false);
                searchView.setQuery(rest, true);
                break;
            case "scroll": scroll(); break;
            case "pull": pull(); break;
            case "back":
                // A showing dialog takes back first, the same way a real dialog window would.
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else activity.onBackPressed();
                break;
            case "install": install(rest); break;
            case "rotate":
                // recreate stands in for rotation: the activity is destroyed and built again as a
                // new instance. That is why the field is reassigned and the permission and menu
                // steps are repeated.
                controller.recreate();
                activity = controller.get();
                grantAndShowMenu();
                break;
            case "shot": shot(new File(rest)); break;
            // step turns this into a "! " line that lists the commands.
            default: throw new IllegalArgumentException("commands: tap TEXT, search WORDS, scroll, pull, back, install PACKAGE, rotate, shot FILE, quit");
        }
    }

    /**
     * Lets the main looper and background work run until idle: until nothing has been posted to the
     * main thread for a dozen rounds in a row.
     */
    public static void settle() throws InterruptedException {
        // quiet counts the rounds in a row in which the main looper had nothing due. Settling ends
        // after 12 such rounds, or after 250 rounds in all, which is at most about 5 seconds of
        // real sleep.
        int quiet = 0;
        for (int round = 0; round < 250 && quiet < 12; round++) {
            // The real sleep gives background threads time to post their results before the idle
            // check.
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            // Advances the looper's clock by 50 ms on every round, so delayed messages and
            // animations also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Dialog dialog() {
        // Only the most recent dialog is checked, and only while it is showing. A dismissed one
        // counts as no dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View front() {
        Dialog dialog = dialog();
        // The root that tap and the typed inFront search. A showing dialog hides the activity
        // behind it.
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The views in front: a FrameLayout child that has a background and fills its parent hides those before it. */
    private static void visit(View view, List<View> out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int first = 0;
        if (group instanceof FrameLayout) {
            // Scans from the top child down and stops at the first visible child with a background
            // that fills both dimensions. Children drawn before it count as covered: for example,
            // with [list, overlay] where the overlay is a full-size background, only the overlay
            // is visited. Index 0 is never chosen, since starting from it would skip nothing.
            for (int i = group.getChildCount() - 1; i > 0 && first == 0; i--) {
                View child = group.getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (child.getVisibility() == View.VISIBLE && child.getBackground() != null
                        && params.width == ViewGroup.LayoutParams.MATCH_PARENT
                        && params.height == ViewGroup.LayoutParams.MATCH_PARENT) first = i;
            }
        }
        for (int i = first; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The child's on-screen top inside the group, including its translation and the
            // group's scroll.
            float top = child.getTop() + child.getTranslationY() - group.getScrollY();
            // Before layout, every child counts as shown. After layout, a child is shown only if
            // it overlaps the group's height; for example, with height 800 and no scroll, a child
            // at top 900 is left out.
            boolean shown = !group.isLaidOut() || (top < group.getHeight() && top + child.getHeight() > 0);
            if (shown) visit(child, out);
        }
    }

    /**
     * Pre-order and in drawing order, so a parent comes before its children and earlier siblings
     * before later ones.
     */
    private static List<View> inFront(View root) {
        List<View> views = new ArrayList<>();
        visit(root, views);
        return views;
    }

    /**
     * Non-empty text wins. Otherwise a leaf's content description is used in brackets, so icons
     * can be tapped by it. Any other view gets null and is not printed.
     */
    private static String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (!(view instanceof ViewGroup) && view.getContentDescription() != null) {
            return "[" + view.getContentDescription() + "]";
        }
        return null;
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        // Sections are printed in a fixed order: a finished note, the dialog, the screen, the
        // menu, a new toast, then started intents.
        if (activity.isFinishing()) out.append("(the app has finished)\n");
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("Dialog:\n");
            for (View view : inFront(dialog.getWindow().getDecorView())) {
                if (label(view) != null) out.append("  ").append(label(view)).append('\n');
            }
        }
        out.append("Screen:\n");
        for (View view : inFront(activity.getWindow().getDecorView())) {
            if (label(view) != null) out.append("  ").append(label(view)).append('\n');
        }
        out.append("Menu:");
        // Titles go on one line separated by " |", for example "Menu: A | B".
        for (int i = 0; i < menu.size(); i++) out.append(i > 0 ? " |" : "").append(' ').append(menu.getItem(i).getTitle());
        out.append('\n');
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            // Only the latest text is shown. If several toasts appeared since the last screen, the
            // earlier ones are not printed.
            out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        // Pops each started intent from the queue, so every intent is reported once. Permission
        // requests are skipped because start already reports them.
        for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            if (!intent.getAction().endsWith("REQUEST_PERMISSIONS")) out.append("Intent: ").append(describe(intent)).append('\n');
        }
        return out.toString();
    }

    private static String describe(Intent intent) {
        // Builds the action, then whichever of package, component, data, type and extras are set.
        // An Intent stored as an extra, such as a chooser's target, is described recursively
        // inside brackets.
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getPackage() != null) text.append(" package=").append(intent.getPackage());
        if (intent.getComponent() != null) text.append(" component=").append(intent.getComponent().flattenToShortString());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                text.append(' ').append(key).append('=')
                        .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }

    private void tap(String text) {
        View found = null;
        // First pass: the first view in front whose label exactly equals the text, or its
        // bracketed form for a content description.
        for (View view : inFront(front())) {
            String label = label(view);
            if (label != null && (label.equals(text) || label.equals("[" + text + "]"))) found = view;
            if (found != null) break;
        }
        if (found == null) {
            // Second pass: the first label that contains the text, so that "tap Uni" can match
            // "Uni chart".
            for (View view : inFront(front())) {
                if (label(view) != null && label(view).contains(text)) {
                    found = view;
                    break;
                }
            }
        }
        // Menu titles are tried only when no dialog is showing, since a dialog covers the toolbar.
        if (found == null && dialog() == null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (text.contentEquals(item.getTitle())) {
                    activity.onOptionsItemSelected(item);
                    return;
                }
            }
        }
        if (found == null) throw new IllegalArgumentException("nothing on screen shows \"" + text + "\"");
        // Walks up from the matched view until it finds a view that can take the tap. A child of
        // an adapter view fires that list's item click with its position and id; otherwise the
        // nearest view with a click listener is clicked.
        for (View view = found; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("\"" + text + "\" can't be tapped");
    }

    /**
     * Returns the first view of the type in pre-order, or null if there is none.
     */
    private <T extends View> T inFront(Class<T> type) {
        for (View view : inFront(front())) {
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    private void scroll() {
        ListView listView = inFront(ListView.class);
        RecyclerView recyclerView = inFront(RecyclerView.class);
        if (listView != null) {
            // A ListView is preferred and jumps to its last item. A RecyclerView scrolls down by
            // the height of its first child.
            listView.setSelection(listView.getCount() - 1);
        } else if (recyclerView != null) {
            recyclerView.scrollTo(0, recyclerView.getChildAt(0).getHeight());
        } else {
            throw new IllegalStateException("no list in front");
        }
    }

    private void pull() {
        RecyclerRefreshLayout layout = inFront(RecyclerRefreshLayout.class);
        if (layout == null) throw new IllegalStateException("no list to pull in front");
        // Builds one gesture: down at y 10, moves to 60, 400 and 700, then up at 700, 20 ms apart
        // and centred horizontally. Because all events share the same down time, the layout
        // handles them as a single drag of 690 pixels.
        float x = layout.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 400, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Returns the event to MotionEvent's pool once the layout has handled it.
            event.recycle();
        }
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package and a launcher entry for it, so a launch-intent query for that
        // package resolves to packageName + ".MainActivity".
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".MainActivity";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, launcher);
    }

    private void shot(File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Captures the screen at the decor view's current size, which is only nonzero once layout
        // has run.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.save();
            // The dialog has its own window, so its decor view is drawn centred over the activity.
            // For example, a 800x600 dialog on a 1080x1920 screen is drawn at offset (140, 660).
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
