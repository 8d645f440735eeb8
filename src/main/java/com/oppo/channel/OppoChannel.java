package com.oppo.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lmhsrdr.m.ChannelInterface;
import com.lmhsrdr.m.ExitListener;
import com.lmhsrdr.m.PayListener;
import com.lmhsrdr.util.SPUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoChannel implements ChannelInterface {


    /**
     * Created on the first getInstance call; the null check is not synchronized, so the first call
     * should come from a single thread.
     */
    public static OppoChannel instance;
    /**
     * Empty until activityInit reads it from the OPPO_SECRET string resource and passes it to
     * GameCenterSDK.init.
     */
    public static String oppo_appSecret = "";

    public static OppoChannel getInstance() {
        if (instance == null) {
            instance = new OppoChannel();
        }
        return instance;
    }

    /**
     * Set to the Activity in activityInit and null before that; resource lookups, payment, exit
     * and the privacy dialog all use it, and several of them cast it to Activity.
     */
    public Context context;
    public Context applicationContext;

    /**
     * Resolves a resource by name in the app's own package through getIdentifier, which returns 0
     * when no resource matches; context must already be set.
     */
    public int getResId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    public void appInit(Application application) {

    }

    @Override
    public void activityInit(Activity activity) {
        this.context = activity;
        // If OPPO_SECRET is missing, getResId returns 0 and getString(0) throws
        // Resources.NotFoundException, so initialisation stops before the SDK is touched.
        oppo_appSecret = context.getResources().getString(
                getResId("OPPO_SECRET", "string")
        );
        // Runs on every activityInit call, so a recreated Activity initialises the SDK again with
        // the new context.
        GameCenterSDK.init(oppo_appSecret, context);
        GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                // The three calls are started in this order, but each is asynchronous, so their
                // callbacks may complete in any order.
                doGetTokenAndSsoid();
                sendRoleInfo();
                getVInfo();
            }

            @Override
            public void onFailure(String s, int i) {
                // The failure still goes on to the verification query, so the privacy dialog path
                // runs whether or not login succeeded.
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                getVInfo();
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }


    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void mcpay(final int id, float price, String name, final PayListener payListener) {
        System.out.println("oppo=========pay");
        this.price = price;
        // Converts price to an integer amount in hundredths, truncating toward zero: 6.0 becomes
        // 600 and 0.015 becomes 1.
        int amount = (int) (this.price * 100);
        // The order number is the current millis plus a random 0–999, added as numbers before
        // string conversion: 1000000000000 + 42 gives "1000000000042". Two orders started close
        // together can still produce the same number.
        PayInfo payInfo = new PayInfo(System.currentTimeMillis() + new Random().nextInt(1000) + "", "自定义字段", amount);
        payInfo.setProductName(name);
        // A context that is not an Activity makes this cast throw ClassCastException; a null
        // context passes the cast.
        GameCenterSDK.getInstance().doSinglePay((Activity) context, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String s) {
                payListener.onSuccess(id);
            }

            @Override
            public void onFailure(String s, int resultCode) {
                // Result code 1004 is reported as a cancellation; every other failure code goes to
                // onFalse.
                if (1004 != resultCode) {
                    payListener.onFalse(id);
                } else {
                    payListener.onCancel(id);
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean b) {

            }
        });
    }

    @Override
    public void doQuery(PayListener payListener) {

    }

    // This channel queries no orders, so there is none to take up either.
    void doOrder() {

    }

    @Override
    public void more(){
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    @Override
    public void exit(final ExitListener exitListener) {
        System.out.println("oppo=========exit");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().onExit((Activity) context, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        // Teardown runs on a new thread after a 10 ms sleep. The game's
                        // exitListener, if one is given, runs on that background thread rather
                        // than the UI thread, and before exitGameProcess.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (exitListener != null) {
                                    exitListener.onExit();
                                }
                                AppUtil.exitGameProcess((Activity) context);
                            }
                        }).start();
                    }
                });
            }
        });
    }

    public static boolean initOnce;
    int userType = 1;
    /**
     * Holds the price from the most recent mcpay call; each payment overwrites it.
     */
    float price = 0;

    boolean isShowDialog=false;
    int hour;

    /**
     * Builds a local timestamp as yyyyMMddHHmmss, padding each field below 10 with a leading zero.
     * For example, month 3, day 7, hour 9, minute 5 and second 0 give "0307090500" after the year,
     * 14 characters in all for a four-digit year.
     */
    public static String getDate() {
        // 获取当前时间
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        String ms = month > 9 ? "" + month : "0" + month;
        String ds = day > 9 ? "" + day : "0" + day;
        String hs = hour > 9 ? "" + hour : "0" + hour;
        String minutes = minute > 9 ? "" + minute : "0" + minute;
        String ss = second > 9 ? "" + second : "0" + second;

        // year is an int, but adding the String ms makes the whole expression string
        // concatenation, so the fields are joined and never summed.
        String date = year + ms + ds + hs + minutes + ss;

        return date;
    }


    /*
    上报角色信息
     */
    private void sendRoleInfo() {
        // Every field is a constant ("default", 0 or null), so each call reports the same values,
        // and the outcome is only printed to stdout.
        ReportUserGameInfoParam uparam = new ReportUserGameInfoParam(
                "default",
                "default",
                0,
                "default",
                "default",
                "default",
                null
        );
        GameCenterSDK.getInstance().doReportUserGameInfoData(
                uparam,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        System.out.println("success");
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        System.out.println(s);
                    }
                }
        );
    }

    /**
     * Asks the SDK for the token and ssoid, parses both from the JSON reply and passes them on to
     * the user-info request; a failure callback does nothing.
     */
    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(
                new ApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // getString throws JSONException when a key is absent, which skips the
                            // user-info request and only prints the stack trace.
                            String token = jsonObject.getString("token");
                            String ssoid = jsonObject.getString("ssoid");
                            doGetUserInfoByCpClient(token, ssoid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }
        );

    }

    /**
     * Requests user info for the token and ssoid pair and only prints the reply; nothing is stored
     * and failures are ignored.
     */
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        GameCenterSDK.getInstance().doGetUserInfo(
                new ReqUserInfoParam(token, ssoid),
                new ApiCallback() {
                    @Override
                    public void onSuccess(final String userInfo) {
                        System.out.println(userInfo);
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                }
        );
    }

    /**
     * Queries the verification info; both callbacks reach yixy, so the privacy dialog check
     * happens after every query whatever its result.
     */
    private void getVInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(
                new ApiCallback() {
                    @Override
                    public void onSuccess(final String m) {

                        try {
                            // The parsed number is discarded; a non-numeric reply only prints a
                            // stack trace and does not stop the yixy call below.
                            Integer.parseInt(m);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        yixy();
                    }

                    @Override
                    public void onFailure(String m, int resultCode) {
                        // yixy runs before the switch, so for code 1013 the dialog can be shown
                        // just before the process is ended.
                        yixy();
                        switch (resultCode) {
                            // Code 1012, like any code not listed, does nothing beyond the yixy
                            // call above.
                            case 1012:
                                break;
                            case 1013:
                                // For code 1013, the SDK's exitGameProcess is followed by
                                // killProcess on this process's own pid, a second way of ending
                                // the process.
                                AppUtil.exitGameProcess((Activity) context);
                                try {
                                    int pid = android.os.Process.myPid();
                                    android.os.Process.killProcess(pid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Shows the privacy dialog only while the "ysxy" preference is false. Agreeing stores true, so
     * the dialog is skipped from then on. Refusing exits the game without storing anything, so the
     * dialog appears again on the next run.
     */
    public void yixy() {

        boolean ysxy = SPUtil.getValue(context, "ysxy", false);
        if(!ysxy){
            // The company name comes from the company_yixy string resource and is inserted
            // throughout the text; a missing resource makes getString throw.
            int companyId = getResId("company_yixy", "string");
            String company = context.getResources().getString(companyId);

            StringBuffer sb = new StringBuffer();
            sb.append("感谢您玩我们的游戏！本隐私政策旨在说明：\n");
            sb.append("\n");
            sb.append("我们收集您个人数据的方式及原因\n");
            sb.append("我们如何使用您的个人数据，以及\n");
            sb.append("您对自己的个人数据所拥有的选择。\n");
            sb.append("\n");
            sb.append("本隐私政策适用于" + company + "的游戏、网站及相关服务，在本文中我们将其统称为" + "\"" + company + "服务" + "" + "\"。我们可能会定期更新本隐私政策，每次更新时都会在");
            sb.append(company);
            sb.append(".com 上发布新版本。如果我们做出任何重大变更，我们会在变更生效之前在");
            sb.append(company);
            sb.append("服务中通知您。如您在生效日期之后继续使用");
            sb.append(company);
            sb.append("服务，即视为您同意将受新的隐私政策的约束。\n");
            sb.append("\n");
            sb.append("\n");
            sb.append("我们收集的数据\n");


            sb.append("您向我们提供的数据\n");
            sb.append("联系信息（如姓名和电子邮件地址）\n");
            sb.append("玩家名字和密码\n");
            sb.append("个人资料信息（如个人资料照片）\n");
            sb.append("您向");
            sb.append(company);
            sb.append("服务发送的消息（如聊天记录和玩家支持票）\n");
            sb.append("您选择向我们提供的其他数据（如用于识别丢失的帐户的数据）\n");

            sb.append("我们自动收集的数据\n");
            sb.append("有关您的帐户和游戏进度的数据\n");
            sb.append("您的 IP 地址以及移动设备标识符（如您的设备 ID、广告 ID、MAC 地址和 IMEI）\n");
            sb.append("有关您的设备的数据，如设备名称和操作系统、浏览器类型和语言\n");
            sb.append("我们使用 cookies 及类似技术收集的数据（详见下文）\n");
            sb.append("一般位置数据\n");
            sb.append("精确地理位置数据（GPS，需经您同意）\n");
            sb.append("有关您使用");
            sb.append(company);
            sb.append("服务的数据，如游戏数据以及您与");
            sb.append(company);
            sb.append("服务内其他玩家的互动\n");

            sb.append("在大多数情况下，我们还会在您使用");
            sb.append(company);
            sb.append("服务时为您创建一个");
            sb.append(company);
            sb.append(" 专用 ID。\n");
            sb.append("我们从合作伙伴收集的数据\n");
            sb.append("在您将第三方工具（如 Facebook、微信或Google）与");
            sb.append(company);
            sb.append("服务关联时我们收到的数据\n");
            sb.append("人口统计数据（如用于确定您 IP 地址的大致位置）\n");
            sb.append("用于打击欺诈（如游戏中的退款滥用或广告中的点击欺诈）\n");
            sb.append("从游戏运行平台获取的数据（如用于验证支付）\n");
            sb.append("用于广告和分析目的的数据，旨在为您提供更好的");
            sb.append(company);
            sb.append("服务\n");
            sb.append("我们为什么要收集您的数据\n");

            sb.append("确保");
            sb.append(company);
            sb.append("服务正常运行\n");
            sb.append("为履行合同，我们会出于下列必要目的处理数据\n\n");
            sb.append("\n");
            sb.append("创建帐户，让您可以玩我们的游戏和使用");
            sb.append(company);
            sb.append("\n");
            sb.append("运行");
            sb.append(company);
            sb.append("服务\n");
            sb.append("验证和确认支付\n");
            sb.append("提供并交付您要求的产品和服务\n");
            sb.append("向您发送");
            sb.append(company);
            sb.append("服务相关通知\n");
            sb.append("让");
            sb.append(company);
            sb.append("服务更适合我们的玩家\n");
            sb.append("为了向我们的玩家提供出色的");
            sb.append(company);
            sb.append("服务，我们享有出于以下目的收集和处理必要数据的合法权益\n\n");
            sb.append("\n");
            sb.append("更新和形成玩家个人资料\n");
            sb.append("开发并改进");
            sb.append(company);
            sb.append("服务和玩家体验\n");
            sb.append("管理我们与您之间的关系\n");
            sb.append("在");
            sb.append(company);
            sb.append(" 服务中提供社交功能\n");
            sb.append("定制您的");
            sb.append(company);
            sb.append("服务体验\n");
            sb.append("回复您的意见和问题以及提供玩家支持\n");
            sb.append("通过");
            sb.append(company);
            sb.append("服务及其他网站和服务以及电子邮件向您提供");
            sb.append(company);
            sb.append("优惠\n");
            sb.append("向您发送相关信息，如更新、安全警告和支持消息\n");
            sb.append("让您可以与其他玩家进行交流\n");
            sb.append("展示个性化广告\n");
            sb.append("为了在");
            sb.append(company);
            sb.append("服务以及其他网站和服务（包括电子邮件）中向您展示个性化广告，我们享有出于以下目的处理必要数据的合法权益\n");
            sb.append("\n");
            sb.append("跟踪您访问的与");
            sb.append(company);
            sb.append("服务相关的内容以及您的在线行为\n");
            sb.append("提供、定位和改进我们的广告和");
            sb.append(company);
            sb.append("服务\n");
            sb.append("有关如何拒收个性化广告的信息，请参见下文\"您的权利和选项\"部分。\n");
            sb.append("\n");
            sb.append("保持");
            sb.append(company);
            sb.append("服务的安全与公平\n");
            sb.append("确保在");
            sb.append(company);
            sb.append(" 服务中营造一个公平的竞技环境是我们的首要任务。有关我们的可接受使用政策的更多信息，请参见");
            sb.append(company);
            sb.append("服务条款。\n");
            sb.append("\n");
            sb.append("为了保持");
            sb.append(company);
            sb.append("服务及其社交功能的安全与公平，同时为了打击欺诈和以其他方式确保可接受使用，我们享有出于以下目的处理必要数据的合法权益\n");
            sb.append("\n");
            sb.append("分析和监控");
            sb.append(company);
            sb.append("服务及其社交功能的使用\n");
            sb.append("以自动或人工方式限制聊天内容\n");
            sb.append("对有欺诈或不当行为的玩家采取行动\n");
            sb.append("分析、概评和细分\n");
            sb.append("在上述所有情况和目的中，我们可以对收集的所有数据进行分析、概评和细分。\n");

            sb.append("\n");
            sb.append("征得您的同意之后\n");
            sb.append("经您同意后，我们可以出于其他目的处理您的数据，例如，使用您的 GPS 位置向您展示本地活动。\n");
            sb.append("\n");
            sb.append("哪些人可以看到您的数据\n");
            sb.append("除了");
            sb.append(company);
            sb.append("之外，另外一些组织和个人可在以下情况下访问您的数据：\n");
            sb.append("\n");
            sb.append("其他玩家和用户\n");
            sb.append("社交功能是我们游戏中的核心组件。举例来说，其他玩家和用户可以看到您的个人资料数据、在游戏中的活动并且可以阅读您发布的消息。\n");
            sb.append("\n");
            sb.append("为");
            sb.append(company);
            sb.append("工作的合作伙伴\n");
            sb.append(company);
            sb.append("聘请合作伙伴为我们提供服务。这些合作伙伴仅会按照");
            sb.append(company);
            sb.append("的指令处理您的数据从而提供");
            sb.append(company);
            sb.append("服务，例如托管、玩家支持、广告、分析和预防欺诈。\n");
            sb.append("\n");
            sb.append("其他公司和公共机关\n");
            sb.append("为了打击欺诈和违法行为，我们可能会与其他公司和组织交换数据及向公共机关提供数据以响应合法请求。\n");
            sb.append("\n");
            sb.append("我们还可能在征得您同意后披露您的数据，以满足法律要求或者保护我们、我们的玩家或其他人的权利、财产或安全。\n");
            sb.append("\n");
            sb.append("广告和社交媒体合作伙伴\n");
            sb.append(company);
            sb.append("服务包括我们的合作伙伴所提供的功能，如社交媒体互动工具和游戏内广告。如需这些合作伙伴的列表，请访问");
            sb.append(company);
            sb.append(".com/en/partner-opt-out。这些合作伙伴可以访问您的数据并按照他们自己的隐私政策运营其业务。我们鼓励您查看他们的隐私政策以详细了解他们的数据处理实践。\n");
            sb.append("\n");
            sb.append("国际数据传输\n");
            sb.append(company);
            sb.append("服务具有全球性，因此您的数据可能会传输到世界任何地方。由于不同的国家/地区可能有不同于您所在国家/地区的数据保护法，因此我们会采取措施确保部署充分的安全措施，以按照本政策保护您的数据。我们的合作伙伴可能采用的充分安全措施包括欧盟委员会批准的标准合同条款和隐私盾认证（如果传输到美国）。\n");
            sb.append("\n");
            sb.append("您的权利和选项\n");
            sb.append("拒收营销电子邮件和其他直接营销\n");
            sb.append("按照推广信息中的指示操作，您可以拒收此类推广信息，，如我们发送的营销电子邮件。\n");
            sb.append("\n");
            sb.append("拒收定向广告\n");
            sb.append("您可以选择在移动应用程序中拒收基于兴趣的广告，" +
                    "方法是查看您的 Android 或 iOS 设备的隐私设置并选择\"限制广告跟踪\"(Apple iOS) 或\"选择拒收基于兴趣的广告\"(Android)。更多有关信息，另请参见：");
            sb.append(company);
            sb.append(".com/en/partner-opt-out。\n");
            sb.append("\n");
            sb.append("如需拒收游戏内购的个性化推荐，可以使用我们在游戏设置中提供的选项。\n");
            sb.append("\n");
            sb.append("访问我们所持有的关于您的个人数据\n");
            sb.append("如您提出请求，我们将以电子格式向您提供您个人数据的副本。\n");
            sb.append("\n");
            sb.append("您的其他权利\n");
            sb.append("您还有权更正您的数据、删除您的数据、对我们使用或共享您数据的方式提出异议，以及限制我们使用或共享您数据的方式。您随时可以撤销同意，例如，在您的移动设备设置中关闭 GPS 位置共享。\n");
            sb.append("\n");
            sb.append("我们将在合理的时间内回复您的所有请求。如果我们未能妥善处理您未决的隐私或数据使用问题，请与我们在美国的第三方争端解决机构（免费）联系。在欧洲经济区内您还可以联系您当地的数据保护机构处理未决的投诉。\n");
            sb.append("\n");
            sb.append("COOKIES 和类似技术\n");
            sb.append("与大多数在线服务一样，我们及我们的合作伙伴使用 cookies 和类似技术来提供");
            sb.append(company);
            sb.append(" 服务和进行个性化定制、分析使用情况、投放广告以及预防欺诈。您可以在浏览器设置中禁用 Cookies，但是部分");
            sb.append(company);
            sb.append("服务可能无法正常运行。\n");
            sb.append("\n");
            sb.append("我们如何保护您的数据\n");
            sb.append("安全保障\n");
            sb.append("为确保安全的玩家体验，我们持续开发与实施管理、技术和物理安全措施，以此保护您的数据，使其免遭未经授权的访问或者防止其丢失、被滥用或篡改。\n");
            sb.append("\n");
            sb.append("数据保留\n");
            sb.append("只要您的账户处于活跃状态，或是您还需要我们为您提供");
            sb.append(company);
            sb.append(" 服务，我们就将一直保留您的数据。例如，我们将定期对未使用的游戏帐户进行去标识化处理，同时会定期查看不必要的数据并进行去标识化处理。 \n");
            sb.append("请注意，在您要求我们删除您的个人数据时，我们将出于维护自身合法商业权益的必要而保留您的数据，例如为了遵守我们的法律义务、解决争端以及执行我们的协议。\n");
            sb.append("\n");
            sb.append("年龄限制\n");
            sb.append("我们不会故意收集或寻求任何未满 13 周岁儿童的个人数据，不会向他们投放基于兴趣的广告，也不会故意允许他们使用");
            sb.append(company);
            sb.append("服务。如果您未满 13 周岁，请勿向我们发送您的任何相关数据，包括您的姓名、地址、电话号码或电子邮件地址。任何未满 13 周岁的儿童均不得提供任何个人数据。一旦我们发现我们收集了未满 13 周岁的儿童的个人数据，我们会尽快删除这些数据。如果您认为我们可能持有未满 13 周岁儿童所提供的或与之相关的任何数据，请与我们联系。\n");


            sb.append("联系电话：000-00000000\n");


            // setCancelable(false) blocks dismissal by the back key or an outside touch, so the
            // player has to choose one of the two buttons.
            new AlertDialog.Builder(context)
                    .setTitle("用户隐私协议")
                    .setMessage(
                            sb.toString()
                    ).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This is the only place consent is stored.
                    SPUtil.putValue(context, "ysxy", true);
                }
            }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the game on a background thread after a 10 ms sleep, the same pattern
                    // exit uses.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            AppUtil.exitGameProcess((Activity) context);
                        }
                    }).start();

                }
            }).setCancelable(false)
                    .show();
        }

    }
}
