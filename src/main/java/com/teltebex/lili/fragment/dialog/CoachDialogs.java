/*
 * Builds and shows the coach-side dialogs. Most static methods create a WarnDialogFragment,
 * InfoDialogFragment or EditDialogFragment, set its texts, and show it on the given
 * FragmentManager, using the fragment class name as the tag. Some methods also return the fragment
 * so the caller can keep using it. showSaveChangesDialog only configures its dialog and returns it
 * without showing it. The two check methods instead branch on
 * CheckCoachInfoBean.getCheckDrState(): they either run onConfirm at once or open a
 * DialogUtil.submit dialog whose listener runs it.
 */
package com.teltebex.lili.fragment.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.widget.DialogSubmit;
import com.weidriving.henghe.R;

/**
 * CoachDialogs: 教练端对话框
 */
public class CoachDialogs {

    /**
     * Shows today's earnings greeting and returns the shown fragment. totalFen is in fen, since it
     * is divided by 100 and followed by 元.
     */
    public static WarnDialogFragment showEarningsDialog(FragmentManager manager, int totalFen) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("您辛苦了");
        SpannableStringBuilder message = new SpannableStringBuilder();
        // The name is read from the App singleton's user info on every call, so getUserInfo() must
        // not return null here or this line throws.
        String coachName = App.getInstance().getUserInfo().name;
        if (ABTextUtil.isEmpty(coachName)) {
            message.append("亲爱的教练，今天赚了");
        } else {
            // Only the first character of the name goes before 教练. substring(0, 1) needs at least
            // one character, and the isEmpty branch above takes the empty case instead.
            message.append(coachName.substring(0, 1));
            message.append("教练，今天赚了");
        }
        // Converts fen to yuan as a float, so 12345 becomes about 123.45 before
        // FormatUtils.float2String formats it. Dividing by 100.0f keeps the fraction, whereas
        // integer division (12345 / 100) would give 123.
        String moneyString = FormatUtils.float2String(totalFen / 100.0f);
        // The span runs from 0 to the string's length, so the whole amount and nothing around it
        // takes the R.color.org_f4 colour.
        message.append(ABTextUtil.getForegroundColorSpan(moneyString, 0, moneyString.length(), ResourceUtil.getColor(App.getInstance(), R.color.org_f4)));
        message.append("元");
        dialogFragment.setMessageWithIcon(message, R.drawable.icon_money);
        dialogFragment.setSureText("继续听单");
        dialogFragment.setCancelText("确认收车");
        dialogFragment.show(manager, WarnDialogFragment.class.getName());
        return dialogFragment;
    }

    /**
     * Asks the coach to confirm rejecting an order and returns the shown fragment for the caller
     * to use.
     */
    public static WarnDialogFragment showRejectOrderDialog(FragmentManager manager) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage("拒绝接单后该订单将失效，是否确定拒绝接受该订单？");
        dialogFragment.setSureText("拒绝");
        dialogFragment.setCancelText("取消");
        dialogFragment.show(manager, WarnDialogFragment.class.getName());
        return dialogFragment;
    }

    public static WarnDialogFragment showDeleteStudentDialog(FragmentManager manager) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage("是否在本课程的上课学员中删除该学员？");
        dialogFragment.setSureText("删除");
        dialogFragment.setCancelText("取消");
        dialogFragment.show(manager, WarnDialogFragment.class.getName());
        return dialogFragment;
    }

    /**
     * Unlike the other warn dialogs, this one calls setCancelable(false), so the standard
     * DialogFragment dismissal by back press or outside touch is off. The user must use a button
     * or the control made visible by setCloseVisibility.
     */
    public static WarnDialogFragment showAddSuccessDialog(FragmentManager manager, String message) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("添加成功");
        dialogFragment.setMessage(message);
        dialogFragment.setSureText("给学员发短信");
        dialogFragment.setCancelText("邀请学员关注");
        dialogFragment.setCancelTextColor(R.drawable.selector_txt_black);
        dialogFragment.setCloseVisibility(View.VISIBLE);
        dialogFragment.setCancelable(false);
        // The tag comes from getClass().getName(), which equals WarnDialogFragment.class.getName()
        // here, the same tag every other warn dialog in this class uses.
        dialogFragment.show(manager, dialogFragment.getClass().getName());
        return dialogFragment;
    }

    /**
     * Returns void, so the caller gets no handle to this dialog. The same holds for
     * showWarnDialog, showInfoDialog and showTemplateNameDialog.
     */
    public static void showWithdrawTipDialog(FragmentManager manager) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("提现提醒");
        dialogFragment.setMessage("余额中有充值金额的，充值超过50天的提至绑定银行卡（或是登记的银行卡），未超过50天的原路退回。");
        dialogFragment.setSureTextAndHideCancel("我知道啦", true);
        dialogFragment.show(manager, WarnDialogFragment.class.getName());
    }

    public static void showWarnDialog(FragmentManager manager, String message) {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage(message);
        dialogFragment.setSureTextAndHideCancel("确定", true);
        dialogFragment.show(manager, WarnDialogFragment.class.getName());
    }

    public static void showInfoDialog(FragmentManager manager, String message, int icon) {
        InfoDialogFragment dialogFragment = new InfoDialogFragment();
        dialogFragment.setMessageWithIcon(message, icon);
        dialogFragment.show(manager, InfoDialogFragment.class.getName());
    }

    /**
     * Passes the current name through setMessage and the prompt for missing input through
     * setEmptyHint. It also calls enableSelectAll before showing.
     */
    public static void showTemplateNameDialog(FragmentManager fragmentManager, String name) {
        EditDialogFragment dialogFragment = new EditDialogFragment();
        dialogFragment.setTitle("设置模板名称");
        dialogFragment.setMessage(name);
        dialogFragment.setEmptyHint("请先输入模板名称");
        dialogFragment.enableSelectAll();
        dialogFragment.show(fragmentManager, EditDialogFragment.class.getName());
    }

    /**
     * Only builds the dialog: it takes no FragmentManager and never calls show(), so the caller
     * must show it. No cancel text is set here.
     */
    public static WarnDialogFragment showSaveChangesDialog() {
        WarnDialogFragment dialogFragment = new WarnDialogFragment();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage("当前页面内容已更新，是否保存？");
        dialogFragment.setSureText("保存");
        return dialogFragment;
    }

    /**
     * Gates an action on the check state. State 2 runs onConfirm directly; states 0, 1 and 3 show
     * a DialogUtil.submit dialog whose listener runs it; any other value does nothing. onConfirm
     * may be null, and each use checks for that.
     */
    public static void showCoachCheckDialog(Context context, CheckCoachInfoBean info, final Runnable onConfirm) {
        switch (info.getCheckDrState()) {
            case 0:
                // Cases 0 and 3 differ only in the sure label (立即认证 versus 确定) and a trailing full
                // stop in the message.
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您还未通过认证，请先进行认证，认证成功后您就可以接单赚取收入啦",
                        "立即认证",
                        "取消",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            // The callback takes no arguments and all three dialog states run the
                            // same onConfirm, so the caller cannot tell which message was shown.
                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
            case 1:
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您提交的认证信息正在审核中，请等待审核通过，再开始接单吧。",
                        "确定",
                        "取消",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
            case 2:
                // This state shows no dialog; the action runs synchronously inside this call.
                if (onConfirm != null) {
                    onConfirm.run();
                }
                break;
            case 3:
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您还未通过认证，请先进行认证，认证成功后您就可以接单赚取收入啦。",
                        "确定",
                        "取消",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
        }
    }

    /**
     * Same state switch as showCoachCheckDialog but with time-mode wording. Here cases 0 and 3 use
     * identical text and labels.
     */
    public static void showTimeModeCheckDialog(Context context, CheckCoachInfoBean info, final Runnable onConfirm) {
        switch (info.getCheckDrState()) {
            case 0:
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您还未通过认证，请先进行认证，认证成功后您就可以体验计时模式排班啦。",
                        "立即认证",
                        "取消",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
            case 1:
                // In this state the labels passed are 查看 for the first button and 确定 for the
                // second, and the listener still runs onConfirm.
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您提交的认证信息正在审核中，请等待审核通过，再开始接单吧。",
                        "查看",
                        "确定",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
            // State 2 again skips the dialog and runs onConfirm at once.
            case 2:
                if (onConfirm != null) {
                    onConfirm.run();
                }
                break;
            case 3:
                DialogUtil.submit(
                        context,
                        "温馨提示",
                        "您还未通过认证，请先进行认证，认证成功后您就可以体验计时模式排班啦。",
                        "立即认证",
                        "取消",
                        true,
                        true,
                        new DialogSubmit.ClickCBListener() {

                            @Override
                            public void callback() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }
                        }
                );
                break;
        }
    }
}
