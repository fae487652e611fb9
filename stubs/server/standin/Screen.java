// Part of the start example (not part of the app): reads and drives the screens under Robolectric as a finger would.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.teltebex.lili.App;
import com.teltebex.lili.utils.http.OkHttpManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Screen {

    /**
     * Clicks the view with that id name (ID#N: the N-th) in the top window and its popups, or its nearest clickable
     * ancestor, or the list row it is in; a disabled view takes no click.
     */
    public static void tap(String idName) {
        List<View> roots = roots();
        int top = roots.size() - 1;
        // popups (sub-windows) belong to the window under them
        while (top > 0 && ((WindowManager.LayoutParams) roots.get(top).getLayoutParams()).type
                >= WindowManager.LayoutParams.FIRST_SUB_WINDOW) {
            top--;
        }
        View view = find(idName, roots.subList(top, roots.size()));
        while (view != null && !view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view != null && view.isEnabled()) {
            view.performClick();
        }
    }

    public static void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    public static void back() {
        View top = roots().get(roots().size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Starts an activity as Android would for this intent (its class is in the intent's component). */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** Activities started for a result: who asked, with which intent. */
    private static final Map<ActivityController<? extends Activity>, Request> requests = new HashMap<>();
    /** Answers to intents that no activity of the app takes (e.g. the camera's), by action. */
    private static final Map<String, Function<Intent, Intent>> answers = new HashMap<>();

    private record Request(Activity caller, Intent intent) {
    }

    /**
     * Answers a request for a result with this action (e.g. MediaStore.ACTION_IMAGE_CAPTURE) as another app would: the
     * function gets the request and gives the result data (RESULT_OK), or null (RESULT_CANCELED).
     */
    public static void answer(String action, Function<Intent, Intent> answer) {
        answers.put(action, answer);
    }

    /**
     * Starts an activity the app started, or answers an intent for another app; the caller (the activity on top) gets
     * the result when it asked for one.
     */
    private static void started(Intent intent) throws ClassNotFoundException {
        Activity caller = activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
        // the request code: -1 for no result
        int requestCode = caller == null ? -1 : Shadows.shadowOf(caller).getNextStartedActivityForResult().requestCode;
        // an intent without a class that one of the app's own activities takes (e.g. a payment's callback scheme)
        ResolveInfo target = intent.getComponent() == null
                ? App.getInstance().getPackageManager().resolveActivity(intent, 0) : null;
        if (target != null && target.activityInfo.packageName.equals(App.getInstance().getPackageName())) {
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        if (intent.getComponent() != null) {
            launch(intent);
            if (requestCode >= 0) {
                requests.put(activities.get(activities.size() - 1), new Request(caller, intent));
            }
        } else if (requestCode >= 0 && answers.containsKey(intent.getAction())) {
            Intent data = answers.get(intent.getAction()).apply(intent);
            Shadows.shadowOf(caller).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    data);
        }
    }

    /** Ends every activity started here (between tests). */
    public static void reset() {
        requests.clear();
        answers.clear();
        for (ActivityController<? extends Activity> controller : activities) {
            controller.pause().stop().destroy();
        }
        activities.clear();
    }

    /**
     * Runs the main looper, 50 ms of its clock a step, until it and the HTTP calls are idle; starts the activities the app started and ends
     * the ones it finished, handing their results back.
     */
    public static void settle() throws Exception {
        for (int quiet = 0; quiet < 3; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
            if (next != null) {
                started(next);
                quiet = 0;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    activities.remove(controller);
                    Request request = requests.remove(controller);
                    if (request != null && !request.caller().isDestroyed()) {
                        Shadows.shadowOf(request.caller()).receiveResult(request.intent(),
                                Shadows.shadowOf(controller.get()).getResultCode(),
                                Shadows.shadowOf(controller.get()).getResultIntent());
                    }
                    quiet = 0;
                }
            }
            if (OkHttpManager.getClient().dispatcher().runningCallsCount() > 0) {
                quiet = 0;
                Thread.sleep(20);
            } else {
                quiet++;
                Thread.sleep(10);
            }
        }
    }

    public static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    public static View find(String idName) {
        return find(idName, roots());
    }

    /** The view with that id name in the topmost of these windows that has one. */
    private static View find(String idName, List<View> roots) {
        String[] parts = idName.split("#");
        int id = App.getInstance().getResources().getIdentifier(parts[0], "id", App.getInstance().getPackageName());
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), id, found);
            if (!found.isEmpty()) {
                break;
            }
        }
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (n >= found.size()) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return found.get(n);
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public static void print() throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            System.out.println("== no window: the app is closed");
            return;
        }
        for (int i = 0; i < roots.size(); i++) {
            System.out.println(i == 0 ? "== screen" : "== window " + i + (i == roots.size() - 1 ? " (on top)" : ""));
            printView(roots.get(i), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        roots.get(0).draw(new Canvas(bitmap));
        if (top != roots.get(0)) {
            top.draw(new Canvas(bitmap));
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
    }

    private static void printView(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (view instanceof TextView && text.isEmpty() && ((TextView) view).getHint() != null) {
            text = "(hint) " + ((TextView) view).getHint();
        }
        if (view.getId() != View.NO_ID || (text != null && !text.isEmpty())) {
            String name = view.getId() == View.NO_ID ? "-" : idName(view.getId());
            System.out.println(indent + name + "  " + view.getClass().getSimpleName()
                    + (text != null ? "  \"" + text + "\"" : "")
                    + (view instanceof Checkable && ((Checkable) view).isChecked() ? "  [checked]" : "")
                    + (view.isEnabled() ? "" : "  [disabled]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printView(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(int id) {
        try {
            return App.getInstance().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }
}
