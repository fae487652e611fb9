/*
 * Base for the app's dialog fragments. It inflates and binds layouts, styles the dialog window,
 * reports page start and end to MobclickAgent, cancels HTTP work tagged with the fragment on
 * destroy, and passes dismiss events to added listeners. Subclasses implement initView, which
 * viewInject or setContentView calls right after ButterKnife binding, so bound fields are ready
 * there. The showDialogFragment overloads build or reuse a child dialog through getFragment,
 * tagged by class name. setViewState switches among loading, empty, success and error views by id.
 */
package com.teltebex.lili.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weidriving.henghe.R;

import butterknife.ButterKnife;

import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseDialogFragment extends DialogFragment {
    //当前fragment状态，key为相应须显示的状态view
    ViewState currentViewState;
    /**
     * Created lazily on the first addOnDismissListener call and stays null when no listener was
     * ever added.
     */
    private List<DialogInterface.OnDismissListener>onDismissListenerList;
    /**
     * 状态view的id
     * <p/>
     * 没有给出具体的view类型，方便子类自定义实现
     */
    public static enum ViewState {

        /**
         * Each constant holds the id of a view the layout may contain. setViewState looks them up
         * by this id and skips any that are absent.
         */
        LOADING(R.id.state_view_loading),
        EMPTY(R.id.state_view_empty),
        SUCCESS(R.id.state_view_success),
        ERROR(R.id.state_view_error);

        ViewState(int stateViewId) {
            this.stateViewId = stateViewId;
        }

        int stateViewId;
    }

    /**
     * Read in onCreate, so setFullScreen must be called before the fragment is created to have any
     * effect.
     */
    private boolean isFullScreeen = true;
    private boolean isShowAnim = true;
    private boolean isNeedMobclickAgent = true;
    protected View mView;


    /**
     * Inflates without attaching to the container, binds views, then runs initView. mView is kept
     * for setContentView and returned for onCreateView.
     */
    protected View viewInject(LayoutInflater inflater,ViewGroup container,int viewResId){
        mView=inflater.inflate(viewResId,container,false);
        ButterKnife.bind(this,mView);
        if(mView!=null){
            initView();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is shown as an embedded view rather than a dialog,
        // so the window setup is skipped then.
        if(getDialog()!=null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(isShowAnim){
                getDialog().getWindow().getAttributes().windowAnimations = R.style.customDialogAnim;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simple class name serves as the page name, so onPageStart and onPageEnd pass the
        // same string.
        if(isNeedMobclickAgent) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isNeedMobclickAgent) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }
    @Override
    public void onDestroy() {
        // Cancels requests registered under this fragment as their tag before the fragment is torn
        // down.
        HttpClientUtil.cancle(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false leaves the default dialog style; true applies AppTheme. A restored dialog keeps
        // the style that DialogFragment saved, since the flag itself is not saved.
        if(isFullScreeen && savedInstanceState == null){
            setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        }
    }

    

    protected abstract void initView();

    /**
     * The tag is the dialog's class name, the same key getFragment searches, so the class-based
     * overloads can find it later.
     */
    protected void showDialogFragment(BaseDialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
        }
    }
    /**
     * 有该方法后，就可以更加方便的在fragment使用弹出显示
     */
    protected void showDialogFragment(BaseDialogFragment baseDialogFragment,boolean isStyleDefault){
        // Despite the parameter name, true applies AppTheme through setFullScreen and false keeps
        // the default dialog style.
        baseDialogFragment.setFullScreen(isStyleDefault);
        showDialogFragment(baseDialogFragment);
    }
    /**
     * 不能重复添加窗口
     */
    protected void showDialogFragment(Class cls, Bundle bundle) {
        // Reuses a tagged instance if one exists. The isAdded check stops a second show of a
        // dialog already in the manager.
        FragmentManager fragmentManager = getFragmentManager();
        BaseDialogFragment dialogFragment = getFragment(fragmentManager, cls);
        if (dialogFragment != null && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
        }
    }

    protected void showDialogFragment(Class cls, boolean isStyleDefault){
        FragmentManager fragmentManager = getFragmentManager();
        BaseDialogFragment dialogFragment = getFragment(fragmentManager, cls);
        if (dialogFragment != null && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {//解决DialogFragment重复添加问题
            dialogFragment.setFullScreen(isStyleDefault);
            dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
        }
    }

    protected void showDialogFragment(Class cls, Bundle bundle, boolean isStyleDefault){
        FragmentManager fragmentManager = getFragmentManager();
        BaseDialogFragment dialogFragment = getFragment(fragmentManager, cls);
        if (dialogFragment != null && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.setArguments(bundle);
            dialogFragment.setFullScreen(isStyleDefault);
            dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
        }
    }

    /**
     * 配置Class为默认的DialogFragment
     */
    protected void showDialogFragment(Class cls) {
        FragmentManager fragmentManager = getFragmentManager();
        BaseDialogFragment dialogFragment = getFragment(fragmentManager, cls);
        if (dialogFragment != null && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
        }
    }

    /**
     * 获取需要跳转的DialogFragment
     */
    @SuppressWarnings("unchecked")
    public BaseDialogFragment getFragment(FragmentManager fragmentManager, Class fragmentClass) {
        BaseDialogFragment dialogFragment = null;
        if (fragmentManager != null && fragmentClass != null) {
            // Tags are class names, so a dialog shown earlier through these methods is found and
            // reused rather than rebuilt.
            dialogFragment = (BaseDialogFragment) fragmentManager.findFragmentByTag(fragmentClass.getName());
            if (dialogFragment == null) {
                try {
                    // A new instance needs a public no-argument constructor. On failure the stack
                    // trace is printed and null is returned, which every caller treats as nothing
                    // to show.
                    dialogFragment = (BaseDialogFragment) Class.forName(fragmentClass.getName()).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dialogFragment;
    }

    /**
     * 显示制定fragment
     */
    public void replaceFragment(FragmentManager fragmentManager, int id, Fragment fragment) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(id, fragment, fragment.getClass().getName());
            // commitAllowingStateLoss lets the replace run even after state is saved, at the cost
            // of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * 关闭自身
     */
    public void dismissCurFm() {
        FragmentManager frgManager = getFragmentManager();
        FragmentTransaction ft = frgManager.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置是否需要FullScreeen主题
     */
    public void setFullScreen(boolean fullScreeen) {
        isFullScreeen = fullScreeen;
    }

    /**
     * 设置进入动画
     */
    public void setShowAnim(boolean showAnim) {
        isShowAnim = showAnim;
    }

    public void setNeedMobclickAgent(boolean needMobclickAgent) {
        isNeedMobclickAgent = needMobclickAgent;
    }

    protected void setContentView(LayoutInflater inflater,ViewGroup container,int resId) {
        // On a repeat call the view is reused and only detached from its old parent, because a
        // view with a parent throws when added again. initView runs only on the first inflate.
        if(mView==null){
            mView=inflater.inflate(resId,container,false);
            ButterKnife.bind(this,mView);
            initView();
        }else{
            ViewGroup parent = (ViewGroup) mView.getParent();
            if(parent!=null){
                parent.removeView(mView);
            }
        }
    }

    public void addOnDismissListener(DialogInterface.OnDismissListener listener){
        if(onDismissListenerList==null){
            onDismissListenerList = new ArrayList<>();
        }
        onDismissListenerList.add(listener);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners run after DialogFragment's own dismiss handling, in the order they were added.
        super.onDismiss(dialog);
        if(onDismissListenerList!=null){
            for (DialogInterface.OnDismissListener listener : onDismissListenerList) {
                listener.onDismiss(dialog);
            }
        }
    }

    /**
     * 设置view的状态。
     */
    public static void setViewState(View rootView, ViewState currentState, ViewState targetState) {
        // Example: with current LOADING and target ERROR, the error view is shown and the others
        // hidden. With current ERROR and target ERROR, the method returns at once.
        if(rootView==null||currentState==targetState){//参数非法，或则需要设置的状态与当前状态一致时则不需要处理
            return;
        }
        // Every state is checked, so at most one found view stays VISIBLE and the rest become
        // GONE. If the target view is missing, all found views are hidden.
        for (ViewState tempViewState : ViewState.values()) {
            View tempView = rootView.findViewById(tempViewState.stateViewId);
            if (tempView != null) {
                LogUtil.printLogI("tempViewState=" + tempViewState + ", targetState=" + targetState);
                if (tempViewState == targetState) {
                    tempView.setVisibility(View.VISIBLE);
                    if (targetState == ViewState.LOADING) {
                        handleLoadingState(tempView);
                    }
                } else {//有且只有一个状态的view显示
                    tempView.setVisibility(View.GONE);
                }
            }
        }
    }

    protected static void handleLoadingState(View stateView) {
        //状态为loading时，开启动画
        if (stateView != null) {
            View progressView = stateView.findViewById(R.id.img_loading);
            if (progressView != null) {
                // The previous animation is cancelled before a fresh one from R.anim.loading
                // starts, so each switch to LOADING restarts it.
                if (progressView.getAnimation() != null) {
                    progressView.getAnimation().cancel();
                }
                Animation loadingAnim = AnimationUtils.loadAnimation(stateView.getContext(), R.anim.loading);
                progressView.startAnimation(loadingAnim);
            }
        }
    }

    /**
     * 设置view的状态。
     */
    public void setViewState(ViewState viewState) {
        // currentViewState is updated only after the switch, so the static method compares the old
        // state with the new one. With no view yet, only the state is recorded.
        setViewState(getView(), currentViewState, viewState);
        currentViewState = viewState;
    }
}
