/*
 * Hosts a Cocos2d-x game view and routes in-game purchases through an SMS charging SDK, reporting
 * each outcome back to native code. A purchase starts when pay receives an item index from 0 to
 * 13: it stores the index in the shared static index field and posts a message, and the handler
 * then calls payBill. payBill charges costmoney[index], and the SDK callback invokes the matching
 * successN or failN native method. onActivityResult and onError send results that arrive another
 * way to the same native methods. onCreate must run before any pay call, because payBill and the
 * callbacks use the static activity and mOurpalmCharge fields that it sets.
 */
package android.game.hero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.umpay.huafubao.HuafubaoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import ourpalm.android.gameoff.OnChargeListener;
import ourpalm.android.gameoff.OnInitListener;
import ourpalm.android.gameoff.OurpalmCharge;

public class hero extends Cocos2dxActivity implements HuafubaoListener{
	private Cocos2dxGLSurfaceView mGLView;
	static {
		 System.loadLibrary("cocosdenshion");
		 System.loadLibrary("box2d");
		 System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);
        setContentView(R.layout.game_demo);

        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
        // Hands the layout's Cocos2dxEditText to the surface view so the GL view has a text field
        // for input.
        mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));
        
        // payBill and its callbacks are static and use this field for toasts and as the context
        // for smspay, so it must be set before any purchase.
        activity = this;
        

      	mOurpalmCharge = new OurpalmCharge();
      	mOurpalmCharge.init(this, 10, new OnInitListener() {
      		@Override
      		public void onSuccess(int error, String message) { // String message未用
      			if(error==0){
      				Log.d(TAG, "OnInitListener init success");	
      			}
      		}
      		@Override
      		public void onFailed(int error, String message) { // String message未用
      			Log.d(TAG, "OnInitListener onFailed=" + error);
      		}});
        
	}
    @Override
    protected void onPause() {
      super.onPause();
      // Forwards the lifecycle to the GL view so rendering pauses and resumes with the activity.
      mGLView.onPause();
   }
   
   @Override
   protected void onResume() {
      super.onResume();
      mGLView.onResume();
   }
   String TAG = "tagsms";
   /**
    * Holds the most recently requested item. Every result path reads this field when the result
    * arrives, so the outcome is reported for whatever index it holds at that moment.
    */
   public static int index;
   /**
    * Has 14 entries, one for each successN/failN pair. A k outside 0 to 13 throws
    * ArrayIndexOutOfBoundsException in payBill before any charge is attempted.
    */
   private static final int []  costmoney = {4,4,2,2,4,4,2,4,4,4,2,2,2,4};
   static Activity activity;
   static OurpalmCharge mOurpalmCharge;
   
   
   
   /**
    * Always returns 1 right away, before the charge even starts, because the actual work is
    * deferred to mHandler.
    */
   public static int pay(int k)
   {
	   index = k;
	   System.out.println("111pay:" + k);
	   Message msg = Message.obtain();
	   msg.what = k;
	   mHandler.sendMessage(msg);
	   System.out.println("222pay:" + k);
	   return 1;
   }
   
   /**
    * The no-argument Handler constructor binds to the Looper of the thread that initializes this
    * class. handleMessage ignores msg.what and passes the shared index field to payBill.
    */
   static Handler mHandler = new Handler(){
   	public void handleMessage(Message msg){
   		System.out.println("Handler-------------------index:" + index);
   		payBill(index);
   		System.out.println("Handler====================index:" + index);
   	    }
   	};
   	
   /**
    * For example, payBill(2) calls smspay with costmoney[2], which is 2. The listener then shows a
    * toast of the SDK message and calls success2 or fail2.
    */
   public static void payBill(int k){
	   
	   // If onCreate has not yet created the charger, the call does nothing, and neither native
	   // method fires.
	   if (mOurpalmCharge != null){
		   mOurpalmCharge.smspay(activity, costmoney[k],
		   new OnChargeListener() {
		    @Override
		    public void onSuccess(int error, String message) {
		    	Log.i("tagsms", "Send onSuccess=" + error);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				String successTitle = "恭喜您成功购买";
				String successMessage = "稍后您将收到运营商下发的短信提示。此短信提示的游戏名称可能会和您消费的游戏不一样且会有一定时间的延迟。如对短信内容有疑义或者其它任何问题，请致电：010-00000000（游戏主菜单可查询到客服电话），我们竭诚为您服务。";
				showMessageBox(successTitle, successMessage);
				// Dispatch on index happens when the callback runs. Any value outside 0 to 13
				// matches no case, so native code receives no success call.
				switch(index){
				case 0:
					success0();
					break;
				case 1:
					success1();
					break;
				case 2:
					success2();
					break;
				case 3:
					success3();
					break;
				case 4:
					success4();
					break;
				case 5:
					success5();
					break;
				case 6:
					success6();
					break;
				case 7:
					success7();
					break;
				case 8:
					success8();
					break;
				case 9:
					success9();
					break;
				case 10:
					success10();
					break;
				case 11:
					success11();
					break;
				case 12:
					success12();
					break;
				case 13:
					success13();
					break;
				}
				
				
			
		    }
		    @Override
		    public void onFailed(int error, String message) {
		    	Log.i("tagsms", "Send onFailed=" + error);
		    	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		    	// Uses the same index dispatch as the success path, calling failN instead.
		    	switch(index){
				case 0:
					fail0();
					break;
				case 1:
					fail1();
					break;
				case 2:
					fail2();
					break;
				case 3:
					fail3();
					break;
				case 4:
					fail4();
					break;
				case 5:
					fail5();
					break;
				case 6:
					fail6();
					break;
				case 7:
					fail7();
					break;
				case 8:
					fail8();
					break;
				case 9:
					fail9();
					break;
				case 10:
					fail10();
					break;
				case 11:
					fail11();
					break;
				case 12:
					fail12();
					break;
				case 13:
					fail13();
					break;
				}
		    }}); // OnChargeListener结束
		   }
	}

   
   	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 5554 are handled; results for any other request code are
		// ignored.
		if (requestCode == 5554) {
			if (data != null) {
				
				System.out.println("-------------------result:" + index);
				// The boolean "succ" extra alone decides whether the success or the failure
				// callbacks run.
				boolean succ = data.getExtras().getBoolean("succ");
				if (succ) {
					Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
					// tongji is called only on this success branch, before the native success
					// method.
					mOurpalmCharge.tongji();
					
					switch(index){
					case 0:
						success0();
						break;
					case 1:
						success1();
						break;
					case 2:
						success2();
						break;
					case 3:
						success3();
						break;
					case 4:
						success4();
						break;
					case 5:
						success5();
						break;
					case 6:
						success6();
						break;
					case 7:
						success7();
						break;
					case 8:
						success8();
						break;
					case 9:
						success9();
						break;
					case 10:
						success10();
						break;
					case 11:
						success11();
						break;
					case 12:
						success12();
						break;
					case 13:
						success13();
						break;
					}
					
				} else {
					Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
					switch(index){
					case 0:
						fail0();
						break;
					case 1:
						fail1();
						break;
					case 2:
						fail2();
						break;
					case 3:
						fail3();
						break;
					case 4:
						fail4();
						break;
					case 5:
						fail5();
						break;
					case 6:
						fail6();
						break;
					case 7:
						fail7();
						break;
					case 8:
						fail8();
						break;
					case 9:
						fail9();
						break;
					case 10:
						fail10();
						break;
					case 11:
						fail11();
						break;
					case 12:
						fail12();
						break;
					case 13:
						fail13();
						break;
					}
					
				}
			} else {
				// 当有未知错误等情况返回null时
				System.out.println("-------------------errorstr:" + index);
				// A null result is reported to native code as a failure for the current index.
				switch(index){
				case 0:
					fail0();
					break;
				case 1:
					fail1();
					break;
				case 2:
					fail2();
					break;
				case 3:
					fail3();
					break;
				case 4:
					fail4();
					break;
				case 5:
					fail5();
					break;
				case 6:
					fail6();
					break;
				case 7:
					fail7();
					break;
				case 8:
					fail8();
					break;
				case 9:
					fail9();
					break;
				case 10:
					fail10();
					break;
				case 11:
					fail11();
					break;
				case 12:
					fail12();
					break;
				case 13:
					fail13();
					break;
				}
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	
	@Override
	public boolean onError(int errCode, String errStr) {
		// 错误码5、6、7按支付失败处理并返回true
		boolean break_out_error = false;
		// Codes 1, 2 and 4, and any code without a case, leave the flag false. For those codes no
		// native method runs and no toast is shown.
		switch (errCode) {
		case 1:
			break_out_error = false;
			break;
		case 2:
			break_out_error = false;
			break;
		case 4:
			break_out_error = false;
			break;
		case 5:
			break_out_error = true;
			break;
		case 6:
			break_out_error = true;
			break;
		case 7:
			break_out_error = true;
			break;
		default:
			break;
		}
		if(break_out_error){
			System.out.println("-------------------errorstr:" + index);
			switch(index){
			case 0:
				fail0();
				break;
			case 1:
				fail1();
				break;
			case 2:
				fail2();
				break;
			case 3:
				fail3();
				break;
			case 4:
				fail4();
				break;
			case 5:
				fail5();
				break;
			case 6:
				fail6();
				break;
			case 7:
				fail7();
				break;
			case 8:
				fail8();
				break;
			case 9:
				fail9();
				break;
			case 10:
				fail10();
				break;
			case 11:
				fail11();
				break;
			case 12:
				fail12();
				break;
			case 13:
				fail13();
				break;
			}
			Toast.makeText(this, "支付失败"+errStr, Toast.LENGTH_LONG).show();}
		// Returns true only for codes 5, 6 and 7, after failN has run and the toast has been
		// shown.
		return break_out_error;
	}
	/**
	 * Implemented in the native libraries loaded by the static block. The suffix is the item index
	 * from 0 to 13, matching the position in costmoney.
	 */
	public static native void success0();
	public static native void success1();
	public static native void success2();
	public static native void success3();
	public static native void success4();
	public static native void success5();
	public static native void success6();
	public static native void success7();
	public static native void success8();
	public static native void success9();
	public static native void success10();
	public static native void success11();
	public static native void success12();
	public static native void success13();
	public static native void fail0();
	public static native void fail1();
	public static native void fail2();
	public static native void fail3();
	public static native void fail4();
	public static native void fail5();
	public static native void fail6();
	public static native void fail7();
	public static native void fail8();
	public static native void fail9();
	public static native void fail10();
	public static native void fail11();
	public static native void fail12();
	public static native void fail13();
	
}
