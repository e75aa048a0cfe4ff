/*
 * Hosts a Cocos2d-x game and links it to a billing SDK's GameInterface. onCreate stores the
 * instance in the static factivity, keeps the screen on, initializes the SDK, passes its music
 * setting to native code, registers a login listener that only logs results, and builds the shared
 * payment callback. The static methods pay, more and exitGame use factivity and payCallback, so
 * they depend on onCreate having run first. Payment outcomes go back to native code through
 * nativePaySuccess, and a confirmed exit goes back through the native exit.
 */
package com.ValraLio.yd.InsectsWar;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
	
	static{
		// Runs once when the class loads, so the native methods below are bound before onCreate
		// calls sound.
		System.loadLibrary("InsectsSister");
	}
	
    
    public static MainActivity factivity = null;
    /**
     * Indexed by the item number passed to pay, so valid indices are 0 to 5; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    final static String[] BillingIndex = {"001","002","003","004","004","005"};//计费点
    @Override
    protected void onCreate(Bundle savedInstanceState) {  	
    	super.onCreate(savedInstanceState);
        // The static reference lets the static pay, more and exitGame methods reach this activity.
        factivity = this;
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      

    	GameInterface.initializeApp(this);    	
    	// Called after initializeApp and forwarded to the game through the native sound method.
    	sound(GameInterface.isMusicEnabled());
    	
    	//初始化
        GameInterface.initializeApp(this);

        //显示界面登录的方式
        GameInterface.setLoginListener(this,new GameInterface.ILoginCallback(){
              //登录回调函数
              public void onResult(int resultCode, String arg1, Object arg2) {
                  System.out.println("Login.Result="+arg1);
                  
                  if(resultCode == 2) {
                  	System.out.println("用户显式登录成功");
                  }
                  
                  if(resultCode == 22) {
                  	System.out.println("用户显式登录失败");
                  }
                  
                  if(resultCode == 0) {
                  	System.out.println("用户取消登录，或无网络状态，未触发登录");
                  }
              }
        });
    	
         // 计费回调接口
         payCallback = new GameInterface.IPayCallback() {
                 @Override
                 public void onResult(int resultCode, String paycode, Object arg2) {
                         String result = "";
                         // Only resultCode 1 reports success to native code; 2 and every other
                         // code report failure and differ only in the toast text.
                         switch (resultCode) {
                                 case 1:
                                         result = "购买道具：[" + paycode + "] 成功！";
                                         nativePaySuccess(true);
                                         break;
                                 case 2:
                                         nativePaySuccess(false);
                                         result = "购买道具：[" + paycode + "] 失败！";
                                         break;
                                 default:
                                         nativePaySuccess(false);
                                         result = "购买道具：[" + paycode + "] 取消！";
                                         break;
                         }
                         // MainActivity.this is needed because a plain this here would be the
                         // anonymous callback, not a Context.
                         Toast.makeText(MainActivity.this, result, Toast.LENGTH_SHORT).show();
                 }
         };    	
    	

   
    }
    
    /** 
	 * 分享
	 */
	public static void share(){

	}
    /**
	 * 支付
	 * @param i: 第几个物品
	 */
	public static void pay(int i, int payTypes){
		// Item 0 is billed with the third doBilling argument set to false, and every other item
		// with true; for example, pay(2, t) bills code 003 with true.
		if(i == 0)
			GameInterface.doBilling(factivity, true, false, BillingIndex[i], null, payCallback);
		else
			GameInterface.doBilling(factivity, true, true, BillingIndex[i], null, payCallback);
	}

    public static void more() {
    	GameInterface.viewMoreGames(factivity);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config chooser requests RGB565 colour with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
    
    /**
	 * 退出
	 */
	private static void exitGame(){


		// On confirmation the native exit runs; on cancellation only a toast is shown and the game
		// keeps running.
		GameInterface.exit(factivity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					// 	退出游戏
					exit();
				}
				@Override
				public void onCancelExit() {
					Toast.makeText(factivity, "取消退出", Toast.LENGTH_SHORT).show();
				}
			});
	}
	
    public static class ScoreMessage
    {
        public ScoreMessage(int score){
            this.score = score;
        }

        public int score;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
	
	@Override
    protected void onPause() {
        super.onPause();
    }

	/**
	 * Set in onCreate and shared by every pay call; until then it is null.
	 */
	private static GameInterface.IPayCallback payCallback;
	/** 声音 **/
	public static native void sound(boolean music);
	
	/**
	 * Receives true only when the payment callback gets resultCode 1.
	 */
	private static native void nativePaySuccess(boolean success);
	
	/**
	 * Implemented natively and called once exit is confirmed through GameInterface.exit.
	 */
	public static native void exit();
}
