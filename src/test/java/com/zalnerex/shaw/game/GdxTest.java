/*
 * Base for the game's tests: it runs MyGame on a headless libGDX backend whose GL calls all go to
 * a proxy, so screens, stages and Box2D run on the test thread without a display. Before each test
 * it resets the saved preferences, the UserData singleton and the game's static flags. It then
 * builds a fresh game on a recording SDK proxy and on a billing whose outcome the paying field
 * picks. Tests set answers to steer SDK queries, drive frames with step and touches with click or
 * tap, then check calls and game state.
 */
package com.zalnerex.shaw.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.twopear.gdx.LeScreen;
import com.twopear.gdx.utils.DeBug;
import com.zalnerex.shaw.game.bridge.PolylineMapObjectAgent;
import com.zalnerex.shaw.game.data.Bool;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.game.ui.ChoosePage;
import com.zalnerex.shaw.game.ui.GameUI;
import com.zalnerex.shaw.game.ui.StartUI;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Payable;
import sdk.game.shaw.able.Sdkable;

/** Runs the game headless on the test thread, on a recording SDK and a billing of the tests' own. */
public abstract class GdxTest {
    /** Every SDK call as "name(arg, ...)". */
    protected final List<String> calls = new CopyOnWriteArrayList<String>();
    /** What the SDK answers to a boolean call, by method name (false when absent). */
    protected final Map<String, Boolean> answers = new HashMap<String, Boolean>();
    /** Whether the billing pays. */
    protected boolean paying;
    protected MyGame game;
    GameRewardListener rewardListener;
    /** Wins whose interstitial has not been asked for yet. */
    final AtomicInteger interstitialsDue = new AtomicInteger();

    @BeforeClass
    public static void startGdx() {
        // JUnit calls this for each test class, but Gdx.app is static, so the backend is built
        // once per JVM and later classes reuse it.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 10;
        config.preferencesDirectory = ".prefs/test/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Every GL20 call goes to this proxy, which does nothing except return a value of the
        // declared return type.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // glGetShaderiv and glGetProgramiv write their status into the buffer
                        // passed as argument 2; putting 1 there makes compile and link checks read
                        // as passed.
                        if (method.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) args[2]).put(0, 1);
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) return false;
                        if (type == String.class) return "";
                        // glCreate and glGen calls return 1, so each new shader, program, texture
                        // or buffer gets a handle other than 0, which GL reserves for none.
                        if (type == int.class) return method.getName().matches("glCreate.*|glGen.*") ? 1 : 0;
                        if (type == long.class) return 0L;
                        return type == float.class ? (Object) 0f : null;
                    }
                });
    }

    @Before
    public void startGame() throws Exception {
        // Clearing and flushing the shaw preferences means the UserData rebuilt below starts with
        // no saved progress.
        Gdx.app.getPreferences("shaw").clear();
        Gdx.app.getPreferences("shaw").flush();
        // UserData keeps its singleton in a private static field; nulling it makes the next
        // getInstance build a new one from the cleared preferences.
        java.lang.reflect.Field instance = UserData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Statics outlive each test within one JVM, so scene, level, gold, props, time and the UI
        // flags are set back to a fresh start here.
        UserData.sceneID = UserData.lvID = 1;
        UserData.resultGold = UserData.gameTotalGold = UserData.numBullet = UserData.numLife = 0;
        UserData.gameTime = 0;
        MessageCenter.gamePause = StartUI.show = Bool.showLvChooseWindow = ChoosePage.nextScene = GameUI.wing = DeBug.DeBug = false;
        PolylineMapObjectAgent.PolylineMapObjectAgentDebugRenderer.clear();
        // SDK double that logs each call as name(args) and answers boolean queries from the
        // answers map. A few calls also drive the test's state.
        Sdkable sdk = (Sdkable) Proxy.newProxyInstance(Sdkable.class.getClassLoader(), new Class[]{Sdkable.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // The reward listener is kept rather than logged, so playVideo can call
                        // reward on it later.
                        if (name.equals("setRewardListener")) rewardListener = (GameRewardListener) args[0];
                        else calls.add(name + "(" + join(args) + ")");
                        // Each reported win owes one interstitial query; a hasInterstitial for
                        // page success pays that debt, and awaitInterstitials waits for the count
                        // to reach zero.
                        if (name.equals("victoryLevel")) interstitialsDue.incrementAndGet();
                        if (name.equals("hasInterstitial") && args[0].equals("success")) interstitialsDue.decrementAndGet();
                        // When canPlayVideo is answered true, the video counts as watched at once,
                        // so the reward arrives inside the playVideo call.
                        if (name.equals("playVideo") && answer("canPlayVideo")) rewardListener.reward();
                        return method.getReturnType() == boolean.class ? answer(name) : null;
                    }
                });
        // Billing double that logs billing(index, money) and answers synchronously: payOk(0) when
        // paying is set, payFail(1) otherwise. Pay credits from its own tables, so the 0 does not
        // matter.
        game = new MyGame(sdk, new Payable() {
            @Override
            public void pay(int index, double money, PayResultsListening listener) {
                calls.add("billing(" + index + ", " + money + ")");
                if (paying) listener.payOk(0);
                else listener.payFail(1);
            }
        });
        // create builds the first screen; resize then gives it a 1024x768 window, a 4:3 size.
        game.create();
        game.resize(1024, 768);
    }

    /**
     * Waits (up to a second) until each win's interstitial has been asked for: a timer of OpenGame
     * asks 500 ms after the win, of whatever SDK is current then, which must be this test's.
     */
    @After
    public void awaitInterstitials() throws InterruptedException {
        // Polls every 10 ms, at most 100 times; if the count is still positive after about a
        // second, it just returns.
        for (int i = 0; i < 100 && interstitialsDue.get() > 0; i++) Thread.sleep(10);
    }

    boolean answer(String name) {
        Boolean answer = answers.get(name);
        // Unset names read as false, so by default the SDK reports nothing loaded or available.
        return answer != null && answer;
    }

    static String join(Object[] args) {
        StringBuilder text = new StringBuilder();
        // A proxy receives null args for a no-argument method, which joins to an empty string, as
        // in hideNativeAd(); floats print as 800.0.
        for (int i = 0; args != null && i < args.length; i++) text.append(i > 0 ? ", " : "").append(args[i]);
        return text.toString();
    }

    protected Stage stage() {
        return ((LeScreen) game.getScreen()).stage;
    }

    /** Runs the current screen for that many seconds of frames. */
    protected void step(float seconds) {
        // Uses fixed 1/60 s frames: step(1/60f) renders exactly one frame, and step(0.5f) renders
        // about 30, since the float sum decides the last one.
        for (float time = 0; time < seconds; time += 1 / 60f) game.getScreen().render(1 / 60f);
    }

    /** Touches the stage at its centre point of the actor, as a finger would. */
    protected void click(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(point.x, point.y);
    }

    protected void tap(float x, float y) {
        // hit with touchable true returns the topmost actor that accepts touches at that point; if
        // none does, the tap does nothing.
        Actor target = stage().hit(x, y, true);
        if (target == null) return;
        // Fires touchDown then touchUp on the hit actor itself, without going through the input
        // processor, so its click listeners see a whole tap.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(stage());
            event.setStageX(x);
            event.setStageY(y);
            target.fire(event);
        }
    }
}
