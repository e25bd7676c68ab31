/*
 * Main game activity built on the Cocos2d-x activity. It stores itself in a static instance, wires
 * the helper classes to itself, keeps the screen on and creates a GL view with a stencil buffer.
 * Each lifecycle callback is passed to the Sdk singleton only while QucikSdkHelper.instance is
 * non-null. Static methods give other classes logging, login and mail composing.
 */
package com.ixtetia.battleships;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.quicksdk.Sdk;
import com.quicksdk.User;

import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
    private static FileOutputStream fos;//输出流
    /**
     * Set in onCreate; BillingListener uses it as the context for the billing client and the
     * purchase screen.
     */
    public static MainActivity instance;
    private static boolean firstStart;

    private void initHelper(){
        // NetHelper, DecompressHelper and AppHelper keep this activity in static fields and
        // dereference it later, so this must run before their other methods.
        NetHelper.init(this);
        DecompressHelper.init(this);
        AppHelper.init(this);
        DeviceHelper.init(this);
        XGPushHelper.init(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        this.initHelper();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser set below asks for 5, 6 and 5 bits of red, green and blue, no alpha, a
        // 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public void toLogin(){
        MainActivity.logo("sdk tologin "+" \n" );
        System.out.println("to login "  );
        User.getInstance().login(this);
        // REORDER_TO_FRONT brings the running instance forward instead of stacking a new one, so
        // the intent arrives through onNewIntent.
        Intent intent=new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        //启动
        startActivity(intent);
    }

    public static void logo(String message){
        // All log output goes out at info level under one tag, so it can be filtered together.
        Log.i("shipdebug####", message);
    }

    public static void logoint(int message){
        MainActivity.logo("logiint " +message );
    }

    public static void sendMail(String addr,String title ,String content)
    {
        Log.i("luaj", "sendMail");

        // Line breaks become CRLF before the text goes into the mail body.
        content=content.replace("\n","\r\n");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {addr});
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);

        getContext().startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onNewIntent(intent);
        }
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onStart(this);
        }
        if (firstStart) {
            firstStart = false;
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onRestart(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onResume(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onPause(this);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onStop(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onDestroy(this);
        }
        // fos is closed only if it was opened, and a failure to close is ignored.
        if (fos != null) {
            try {
                fos.close();
            } catch (Exception ex) {

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (QucikSdkHelper.instance != null){
            Sdk.getInstance().onActivityResult(this, requestCode, resultCode,
                    data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
