/*
 * Static facade that posts each DKSingleHelp call onto the stored activity's UI thread. setContext
 * must run first, because every other method dereferences the stored context.
 */
package cn.solteto.fish2.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DouKuSingle_SDK {
	private static Cocos2dxActivity context;
	
	public static void setContext(Cocos2dxActivity context_){
		context = context_;
	}
	
	public static void DKsingle_initializeApp(){
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				DKSingleHelp.initSDK(context);
			}			
		});
	}
	
	/**
	 * The arguments are final so the posted Runnable can capture them; billing starts later on the
	 * UI thread, not before this returns.
	 */
	public static void DKsingle_doBilling(final int price, final String orderId, final String description, final String chargeCode, final String chargeID){		
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				DKSingleHelp.doBilling(context, price, orderId, description, chargeCode, chargeID);
			}
			
		});
	}

	public static void DKsingle_exit(){
			context.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					DKSingleHelp.exitGame(context);
				}
						
			});
					
	}

}
