/*
 * Base for the app's fragments. It inflates a layout, binds ButterKnife fields and then calls the
 * subclass's initViews. It reports page start and end to Umeng analytics on resume and pause. On
 * destroy it cancels this fragment's HTTP work and unbinds its views. Navigation helpers add, show
 * or replace fragments and dialogs, tagging each with its class name so that findOrCreateFragment
 * can find it again.
 */
package com.teltebex.lili.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.HttpClientUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fragment 基类，获取fragmentmanager中的fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only by createView; attachView binds without keeping the Unbinder, so onDestroy unbinds
     * only views made by createView.
     */
    private Unbinder unbinder;
    protected View rootView;


    /**
     * 通过id与初始布局创建view，绑定ButterKnife并完成view初始化
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        rootView = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (null != rootView) {
            initViews();
        }
        return rootView;
    }

    /**
     * 附着View
     */
    protected void attachView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // The first call inflates and initialises; later calls keep the same view and detach it
        // from its old parent, so it can be returned to a new container without an
        // already-has-parent error.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Passes this fragment, the same object that subclasses hand to HttpClientUtil.get and
        // post, before the views are unbound.
        HttpClientUtil.cancle(this);
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    /**
     * 当前时间
     */
    public String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();

        // Uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calendar.getTime());
    }


    /**
     * 当前Fragment中显示fragment，先到使用真显示和隐藏
     */
    public void showFragment(FragmentManager fragmentManager, int id, Class toClazz) {

        // Looked up by class name, the tag that addFragment uses, so a fragment added earlier is
        // shown again instead of being added twice.
        Fragment fragment = findOrCreateFragment(toClazz);

        if (fragment.isAdded()) {
            //add过就show
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            //没add过就add
            addFragment(fragmentManager, id, fragment);
        }
    }

    /**
     * 当前Fragment中添加fragment
     * <p/>
     */
    public void addFragment(FragmentManager fragmentManager, int id, Fragment toFragment) {

        // Adds the new fragment over the container, hides this one and records the step on the
        // back stack, so popping it, as goBack does, reveals this fragment again.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(id, toFragment, toFragment.getClass().getName());
        transaction.hide(this);
        transaction.addToBackStack(toFragment.getClass().getName());
        // Allows the commit after the state has been saved; the step may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 替换当前fragment
     */
    public void replaceFragment(FragmentManager fragmentManager, int idRes, Fragment toFragment) {

        // A missing manager or target is ignored without error.
        if (fragmentManager == null || toFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // No back stack entry is recorded, so this replacement cannot be popped.
        fragmentTransaction.replace(idRes, toFragment, toFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * find或者创建fragment
     */
    public Fragment findOrCreateFragment(Class<?> toClazz) {
        // Searches the manager returned by getFragmentManager, not the one passed to showFragment.
        Fragment fragment = getFragmentManager().findFragmentByTag(toClazz.getName());
        if (fragment == null) {
            try {
                Class<?> c = Class.forName(toClazz.getName());
                // Needs a public no-argument constructor; any reflection failure is printed and
                // null is returned.
                fragment = (Fragment) c.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }


    /**
     * 展示一个dialog
     */
    public void showDialog(BaseDialogFragment dialog) {
        // Skipped when the dialog is already added, which prevents showing the same instance
        // twice.
        if (!dialog.isAdded()) {
            dialog.show(getFragmentManager(), dialog.getClass().getName());
        }
    }


    /**
     * 显示填充屏幕的dialog
     */
    protected void showFullScreenDialog(BaseDialogFragment dialog, boolean isCancel) {
        dialog.setFullScreen(isCancel);
        showDialog(dialog);
    }


    /**
     * 从实现的fragment中返回
     */
    public void goBack() {

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            try {
                // Exceptions such as popping after the state has been saved are printed instead of
                // thrown.
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
