/*
 * Shows payment and account pages inside a WebView, driven by remote-control focus. onCreate
 * builds the start URL one of three ways: a pay URL assembled from a numeric flag, an ad URL with
 * user parameters, or a given URL with sign parameters added. All three share urlBuilder and sign
 * with the logged-in user's name and password, so userInfo must be loaded first. Pages reach
 * native code through three JavaScript interfaces, and back navigation walks urlHistory. Receivers
 * for time ticks and SMS results are paired with onCreate/onDestroy and onStart/onStop.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.crypto.HashEncoder;
import com.cyvaza.j_libs.crypto.IdEncoder;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付页面
 *
 */
@SuppressLint("JavascriptInterface")
public class WebActivity extends T_BaseActivity
{

    // Title View begin
    private TextView titleView;

    TextView subtitleView;

    TextView timeView;
    // Title View end

    /** 记录最后焦点 */
    public int lastFocusId = -1;

    /** 内容区域 */
    private WebView webView;

    protected View contentView;

    protected ProgressBar progressBar;

    /**
     * stampCount, carrier and tab are read from the intent only when flag is 8, or one of 2, 3, 4,
     * 7 and 12; otherwise they keep their defaults.
     */
    protected int stampCount;

    protected int carrier;

    protected String tab;

    protected String location;

    protected String adId;

    /**
     * Shared builder: buildPayUrl and onCreate reset and fill it, and appendSignParams appends to
     * whatever it already holds.
     */
    protected StringBuilder urlBuilder = new StringBuilder();

    /**
     * Newest entry first; goBackInHistory reads and drops entries from the front.
     */
    protected LinkedList<String> urlHistory = new LinkedList<String>();

    /**
     * When set from the intent, file names the page directly; buildPayUrl uses it once and then
     * sets it back to null.
     */
    protected String file = null;

    /** 额外的参数，位置是在文件名后 */
    protected String extraParams = null;

    protected UserProfile userInfo;

    protected WebSettings webSettings;

    protected String appSource;

    boolean isValidMail(String mailUrl)
    {
        Pattern p = Pattern.compile("^mailto:[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mailUrl);
        return m.matches();
    }

    /**
     * Opens a chooser for a send intent addressed to mailTo exactly as given, with an empty
     * subject, body and chooser title.
     */
    void sendEmail(String mailTo)
    {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        String[] mailArray = {mailTo};
        email.putExtra(Intent.EXTRA_EMAIL, mailArray);
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(email, ""));
    }

    /**
     * 判断两个Url是否相同
     * @param url1
     * @param url2
     * @return
     */
    private boolean isSameUrl(String url1, String url2)
    {
        // Case-sensitive, unlike the equalsIgnoreCase checks in goBackInHistory.
        return url1.equals(url2);
    }

    /** 根据IMSI判断运营商 */
    private int getCarrier()
    {
        // Defaults to 1, also when the subscriber id is null or matches none of the listed
        // prefixes; the prefixes map to carrier codes 1, 2 and 3.
        int carrier = 1;
        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = tManager.getSubscriberId();
        if (IMSI != null)
        {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
            {
                carrier = 1;
            }
            else if (IMSI.startsWith("46001"))
            {
                carrier = 2;
            }
            else if (IMSI.startsWith("46003"))
            {
                carrier = 3;
            }
        }
        return carrier;
    }

    /**
     * tel must be a full URI with its scheme, such as the whole match returned by matchTelUrl,
     * which includes "tel:".
     */
    final void callNumber(String tel)
    {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(tel));
        startActivity(intent);
    }

    final String matchTelUrl(String telUrl)
    {
        // Matches the whole string: "tel:" followed by 10 to 12 digits, since \d{3,4}\d{7,8} adds
        // up to that range. For example, "tel:4001234567" returns itself and "tel:12345" gives
        // null.
        Pattern p = Pattern.compile("tel:\\d{3,4}\\d{7,8}", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(telUrl);
        String number = null;

        if (m.matches())
        {
            number = m.group(0);
        }

        return number;
    }

    /** 当前页面的URL */
    protected String currentUrl = "";

    /** 链接中不想要的Url */
    protected String nullUrlText = "null";

    /** 下一个Url */
    protected String nextUrl = "";

    /** 返回到历史页面 */
    private boolean goBackInHistory()
    {
        boolean res = false;
        // Returns false, so onBackPressed closes the activity, when there is no history, when the
        // newest entry is the start URL built in onCreate, or when it is the account page.
        if (urlHistory.isEmpty())
        {
            return res;
        }
        else if (currentUrl.equalsIgnoreCase(urlHistory.getFirst()) || urlHistory.getFirst().contains("v2_myaccount.php"))
        {
            return res;
        }
        else
        {
            // The front entry is the page now shown, so it is dropped before looking further back;
            // a single "null" entry after it is skipped too.
            urlHistory.removeFirst();
            if (urlHistory.isEmpty())
            {
                return res;
            }
            else
            {
                nextUrl = urlHistory.getFirst();
                if (nextUrl.equalsIgnoreCase(nullUrlText))
                {
                    urlHistory.removeFirst();
                    if (urlHistory.isEmpty())
                    {
                        return res;
                    }
                    else
                    {
                        nextUrl = urlHistory.getFirst();
                    }
                }

                // Entries equal to what the WebView already shows are skipped. For example, with
                // history [C, B, A] and the view on B, C is dropped, B matches and is dropped, and
                // A is loaded.
                while (isSameUrl(webView.getUrl(), nextUrl))
                {
                    urlHistory.removeFirst();
                    if (urlHistory.isEmpty())
                    {
                        return res;
                    }
                    nextUrl = urlHistory.getFirst();
                }

                webView.loadUrl(nextUrl);
                res = true;
                return res;
            }
        }

    }

    //广告webVIew打开的url
    private String buildAdUrl(String url)
    {
        // Starts the query with "?", so url is expected to have none yet. The parameter names here
        // (uid, channelId, clientId) differ from the pay URL's, and only rh is added, with no ch.
        StringBuilder adUrl = new StringBuilder(url);
        adUrl.append("?uid=").append(userInfo.userId).append("&sex=").append(userInfo.sex).append("&channelId=")
            .append(Util.getChannelId()).append("&version_id=").append(Util.getVersion()).append("&clientId=").append(Util.getClientId());
        String username_str = new HashEncoder().encode(userInfo.name.toLowerCase().getBytes());
        String userpass_str = new HashEncoder().encode(userInfo.password.getBytes());
        // rh is the lowercased hash of a fixed prefix plus the lowercased hashes of the lowercased
        // name and of the password, the same value appendSignParams builds.
        String rh_str = "SIGN_SALT_PLACEHOLDER" + username_str.toLowerCase() + userpass_str.toLowerCase();
        rh_str = new HashEncoder().encode(rh_str.getBytes());
        rh_str = rh_str.toLowerCase();
        adUrl.append("&rh=").append(rh_str);
        return adUrl.toString();
    }

    protected String buildPayUrl(int flag, int stampCount, int carrier, String tab)
    {
        // Reset first, because the builder still holds the previous URL.
        urlBuilder.setLength(0);

        String extraString = "";
        // Flags 1, 5, 6, 9 and 10 start from payBaseUrl; all others, including -1 when no flag was
        // passed, start from baseUrl.
        if (flag == 9
            || flag == 10
            || flag == 6
            || flag == 5
            || flag == 1)
        {
            urlBuilder.append(payBaseUrl);
        }
        else
        {
            urlBuilder.append(baseUrl);
        }

        urlBuilder.append("?mt=android_h");
        urlBuilder.append("&channel_id=");
        urlBuilder.append(Util.getChannelId());
        urlBuilder.append("&client_id=");
        urlBuilder.append(Util.getClientId());
        urlBuilder.append("&version_id=");
        urlBuilder.append(Util.getVersion());
        urlBuilder.append("&file=");

        // Without an explicit file, the flag picks the page name and sometimes an extra query
        // fragment that is appended near the end. Flags 12, 13 and unknown values leave file as it
        // was.
        if (Util.isEmpty(file))
        {
            // 非次页数支付界面进入支付类型
            switch (flag)
            {
                case 0:
                    file = "deposit";
                    break;
                case 1:
                    file = "hello";
                    break;
                case 2:
                    file = "diamond";
                    extraString = "&serve=zshy";
                    break;
                case 3:
                    file = "msg_read";
                    extraString = "&serve=kxby";
                    break;
                case 4:
                    file = "msg_send";
                    extraString = "&serve=fxby";
                    break;
                case 5:
                    file = "vip";
                    break;
                case 6:
                    file = "about";
                    break;
                case 7:
                    file = "mobile_15";
                    extraString = "&action=mobile";
                    break;
                case 8:
                    file = "deposit";
                    break;
                case 9:
                    file = "v2_myaccount";
                    break;
                case 10:
                    file = "khd_update_log";
                    break;
                case 12:
                    extraString = "&action=mobile&service=t15";
                    break;
                case 13:
                    extraString = "&action=mobile&service=qbt20";
                    break;
                default:
                    break;
            }
            urlBuilder.append(file);
        }
        else
        {
            // An explicit file is followed by "&" and extraParams, then cleared so the next build
            // falls back to the flag.
            urlBuilder.append(file);
            urlBuilder.append("&");
            urlBuilder.append(extraParams);
            file = null;
        }

        // This second switch adds flag-specific parameters: only flag 8 carries stamps, action=pay
        // and tab, and flags 12 and 13 share new_month.
        switch (flag)
        {
            case 0:
                urlBuilder.append("&show_sendbtn=1");
                break;
            case 12:
            case 13:
                urlBuilder.append("&function=new_month");
                break;
            case 8:
                urlBuilder.append("&stamps=");
                urlBuilder.append(stampCount);
                urlBuilder.append("&action=pay");
                urlBuilder.append("&show_sendbtn=1");
                urlBuilder.append("&tab=");
                urlBuilder.append(tab);
                break;
            default:

                break;
        }

        if (!Util.isEmpty(location))
        {
            urlBuilder.append("&location=");
            urlBuilder.append(location);
        }
        if (!Util.isEmpty(adId))
        {
            urlBuilder.append("&ad_id=");
            urlBuilder.append(adId);
        }

        // Sign parameters come after location and ad_id and before extraString and app_source, so
        // flag 3 ends in "...&rh=...&ch=...&serve=kxby".
        appendSignParams();

        urlBuilder.append(extraString);
        if (appSource != null)
        {
            urlBuilder.append("&app_source=");
            urlBuilder.append(appSource);
        }
        // Stored so goBackInHistory can tell when the newest history entry is this start page.
        currentUrl = urlBuilder.toString();
        return urlBuilder.toString();
    }

    /** 追加签名信息 */
    protected void appendSignParams()
    {
        // The signature depends only on userInfo, which onCreate loads once, so it is the same for
        // every URL this activity builds; ch is IdEncoder's encoding of the decimal userId.
        String usernamePlainText = userInfo.name.toLowerCase();
        String username_str = new HashEncoder().encode(usernamePlainText.getBytes());
        String passwordPlainText = userInfo.password;
        String password_str = new HashEncoder().encode(passwordPlainText.getBytes());

        String rh_str = "SIGN_SALT_PLACEHOLDER" + username_str.toLowerCase() + password_str.toLowerCase();
        rh_str = new HashEncoder().encode(rh_str.getBytes()).toLowerCase();
        String ch_str = IdEncoder.encode(String.valueOf(userInfo.userId));

        urlBuilder.append("&rh=");
        urlBuilder.append(rh_str);
        urlBuilder.append("&ch=");
        urlBuilder.append(ch_str);
    }

    protected String baseUrl = "http://mobile-app-service.example/payment/index.php";

    protected String payBaseUrl = baseUrl;

    //发送短信
    public void sendSms(String number, String text)
    {
        Toast.makeText(WebActivity.this, R.string.text_pay_sending_voice, Toast.LENGTH_SHORT).show();

        SmsManager smsManager = SmsManager.getDefault();
        final String SENT_SMS_ACTION = "com.cyvaza.mail.other.SmsPay.SENT_SMS_ACTION";
        final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

        // Both PendingIntents use request code 0 and no flags; the sent one fires the action that
        // smsSentReceiver listens for between onStart and onStop.
        PendingIntent sentIntent = PendingIntent.getBroadcast(WebActivity.this, 0, new Intent(SENT_SMS_ACTION), 0);
        PendingIntent deliveryIntent = PendingIntent.getBroadcast(WebActivity.this, 0, new Intent(
            DELIVERED_SMS_ACTION), 0);

        ArrayList<String> messages = smsManager.divideMessage(text);
        ArrayList<PendingIntent> sList = new ArrayList<PendingIntent>();
        ArrayList<PendingIntent> dList = new ArrayList<PendingIntent>();
        // divideMessage may split a long text into several parts; only the last part carries the
        // intents, so reports arrive for that part alone.
        for (int i = 0; i < messages.size(); i++)
        {
            sList.add(null);
            dList.add(null);
        }
        sList.set(messages.size() - 1, sentIntent);
        dList.set(messages.size() - 1, deliveryIntent);

        smsManager.sendMultipartTextMessage(number, null, messages, sList, dList);
    }

    //短信发送结果的广播接收器
    BroadcastReceiver smsSentReceiver = new PayResultReceiver(this);

    /** 返回页面时需要刷新界面 */
    protected boolean needReload = false;

    /**
     * The group name must match the one registered in onCreate; lastFocusId starts at the title
     * view.
     */
    public void refreshFocus()
    {
        FocusManager.getInstance().requestFocusById("WebActivity", lastFocusId);
    }

    @Override
    public void onBackPressed()
    {
        // 判断是否可以在历史界面返回
        boolean goBack = goBackInHistory();
        // true means goBackInHistory already loaded an earlier page, so the system back action is
        // consumed.
        if (goBack)
        {
            // do nothing
        }
        else
        {
            super.onBackPressed();
        }
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Loaded before any URL is built, since every build reads the user's name, password or id.
        userInfo = PrefsUtil.getLoginUser();

        Intent intent = getIntent();
        // flag stays -1 without the extra and then matches no case in buildPayUrl.
        int flag = -1;
        if (intent.hasExtra("flag"))
        {
            Bundle bundle = intent.getExtras();
            flag = bundle.getInt("flag", -1);
        }

        if (intent.hasExtra("file"))
        {
            this.file = intent.getStringExtra("file");

            if (intent.hasExtra("extraParams"))
            {
                this.extraParams = intent.getStringExtra("extraParams");
            }
        }

        if (intent.hasExtra("app_source"))
        {
            appSource = intent.getStringExtra("app_source");
        }

        if (flag == 8)
        {
            stampCount = intent.getIntExtra("stampCount", 0);
            // For flag 8 a missing carrier extra falls back to the value from getCarrier; the
            // flags below fall back to 0 instead.
            carrier = intent.getIntExtra("carrier", getCarrier());
            tab = intent.getStringExtra("tab");
        }

        if (flag == 2 || flag == 3
            || flag == 4
            || flag == 7
            || flag == 12)
        {
            stampCount = intent.getIntExtra("stampCount", 0);
            carrier = intent.getIntExtra("carrier", 0);
            tab = intent.getStringExtra("tab");
        }

        String url = intent.getStringExtra("url");

        if (intent.hasExtra("url"))
        {
            url = intent.getStringExtra("url");
        }

        // params_url wins over url when both are present.
        if (intent.hasExtra("params_url"))
        {
            url = intent.getStringExtra("params_url");
        }

        title = getIntent().getStringExtra("params_title");

        if (title == null)
        {
            title = "服务";
        }

        if (intent.hasExtra("location"))
        {
            location = intent.getStringExtra("location");
        }
        if (intent.hasExtra("ad_id"))
        {
            adId = intent.getStringExtra("ad_id");
        }

        String finalUrl = null;

        // With no URL the pay page is built from the flag. A URL with the isADWap extra gets the
        // ad parameters, and any other URL gets only the sign parameters.
        if (url == null)
        {
            // 拼接支付页面地址
            finalUrl = buildPayUrl(flag, stampCount, carrier, tab);
        }
        else
        {
            if (intent.hasExtra("isADWap"))
            {
                // 广告链接
                finalUrl = buildAdUrl(url);
            }
            else
            {
                // 外部url直接打开
                urlBuilder.setLength(0);
                urlBuilder.append(url);
                appendSignParams();
                finalUrl = urlBuilder.toString();
            }
        }

        /** 支付页Title部分 */
        titleView = (TextView)findViewById(R.id.title_tv);
        subtitleView = (TextView)findViewById(R.id.subtitle_tv);
        timeView = (TextView)findViewById(R.id.time_tv);
        /** 支付页正文部分 */
        webView = (WebView)findViewById(R.id.web_view);
        contentView = findViewById(R.id.adapterView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // timeView gets the date and subtitleView the time; the time-tick receiver registered next
        // is unregistered in onDestroy.
        timeView.setText(DateUtil.getCurrentDate());
        subtitleView.setText(DateUtil.getCurrentTime());

        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // handler, smsPay and dialNumber are the names pages use to call these objects from
        // JavaScript, and each one wraps this activity.
        webView.addJavascriptInterface(new PayActivityBinder(this), "handler");
        webView.addJavascriptInterface(new PayActivityLink(this), "smsPay");
        webView.addJavascriptInterface(new PayActivityWrapper(this), "dialNumber");

        webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放装置
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setAllowContentAccess(true);// 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);// 开启数据库存储API功能
        // 当使用过大的图片打开网页时自动缩小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(finalUrl);

        webView.setWebViewClient(new PayWebViewClient(this));

        webView.setWebChromeClient(new PayWebChromeClient(this));

        titleView.setText(title);

        // The title is the only focus item, registered with -1 in all four neighbour slots, and it
        // is the first target of refreshFocus.
        lastFocusId = R.id.title_tv;
        FocusGroup group = new FocusGroup("WebActivity", new PayFocusListener(this), new FocusItem(titleView, -1, -1, -1, -1));
        FocusManager.getInstance().register(group);

    }

    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    @Override
    protected void onDestroy()
    {
        // Unregisters the same group name and the receiver that onCreate registered.
        FocusManager.getInstance().unregister("WebActivity");
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    String title = "";

    @Override
    public void onPause()
    {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume()
    {
        /** 判断是否需要刷新界面---防止一直刷新界面 */
        if (needReload && webView.getUrl() != null
            && (webView.getUrl().contains("mobile_service.php") || webView.getUrl().contains("v2_myaccount.php")))
        {
            // needReload is set in every onStop, so only a return to the activity can reload, and
            // only on the service or account pages; the first resume after onCreate never does.
            needReload = false;
            webView.reload();// 重新加载网页实现页面的刷新
        }

        refreshFocus();
        super.onResume();
        DialogUtil.showMessage("WebActivity");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registered here and unregistered in onStop, so SMS results that arrive while the
        // activity is stopped are not received.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.mail.other.SmsPay.SENT_SMS_ACTION");
        registerReceiver(smsSentReceiver, filter);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        needReload = true;
        unregisterReceiver(smsSentReceiver);
    }

}
