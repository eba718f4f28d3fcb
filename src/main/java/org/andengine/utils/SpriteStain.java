/*
 * A sprite kept at the left edge of the camera view, at 0.9 of the screen height, that cycles
 * through a four-state fade. It stays hidden for 120 seconds, fades in over 2 seconds if a network
 * is up, stays for 15 seconds, fades out over 2 seconds, and starts again. _up opens a click URL
 * built from APPNEXTID in a new activity whenever the sprite is not fully hidden.
 */
package org.andengine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteStain extends Sprite{
	/**
	 * Both durations are in seconds, measured by time, which every state change resets.
	 */
	final float INVISIBLETIME=120f,VISIBLETIME=15;
	final int S_INVISIBLE=0,S_APPEARING=1,S_VISIBLE=2,S_DISAPPEARING=3;
	int curStatus=S_INVISIBLE;
	float time=0f;
	boolean wasTouch=false;
	Context context;
	Camera camera;
	float scrWidth,scrHeight;
	private String APPNEXTID;
	public SpriteStain(String APPNEXTID,final Context context,Camera camera,float scrWidth,float scrHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0,0, pTextureRegion, pVertexBufferObjectManager);
		this.context=context;
		this.APPNEXTID=APPNEXTID;
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);	
		// It starts fully transparent, to match S_INVISIBLE.
		this.setAlpha(0);
		this.camera=camera;
		this.scrWidth=scrWidth;
		this.scrHeight=scrHeight;		
	}

	/**
	 * The result is true when an active network is connected or connecting; with no active network
	 * it is false.
	 */
	public boolean isOnline() {
	     ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo netInfo = cm.getActiveNetworkInfo();
	     if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	            return true;
	     }
	     return false;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// With no camera, neither position nor state is updated, so the sprite stays hidden at
		// alpha 0.
		if(camera!=null){
			// The x puts the sprite's left edge on the left edge of the camera's view, scrWidth
			// wide.
			float newX=camera.getCenterX()-scrWidth*0.5f+this.getWidth()*0.5f;
			this.setPosition(newX, scrHeight*0.9f);
			time+=pSecondsElapsed;
			switch(curStatus){
			case S_INVISIBLE:
				if(time>INVISIBLETIME){
					time=0;
					// Offline at the deadline, the timer has already been reset, so it waits
					// another 120 seconds before checking again.
					if(isOnline()){
						curStatus=S_APPEARING;
					}				
				}
				break;
			case S_APPEARING:
				float alpha=this.getAlpha();
				// Alpha rises by 0.5 per second, so a fade from 0 to 1 takes 2 seconds.
				alpha+=pSecondsElapsed*0.5f;
				if(alpha>=1){
					alpha=1;
					curStatus=S_VISIBLE;
					time=0;
				}
				this.setAlpha(alpha);
				break;
			case S_DISAPPEARING:
				alpha=this.getAlpha();
				alpha-=pSecondsElapsed*0.5f;
				if(alpha<=0){
					alpha=0;
					curStatus=S_INVISIBLE;
					time=0;
				}
				this.setAlpha(alpha);
				break;
			case S_VISIBLE:
				if(time>VISIBLETIME){
					time=0;
					curStatus=S_DISAPPEARING;		
				}	
				break;
			default:
				curStatus=S_INVISIBLE;
				break;
			}
		}
	}

	/**
	 * The method does no hit test of its own; it acts on any call unless the state is S_INVISIBLE,
	 * including mid-fade. FLAG_ACTIVITY_NEW_TASK lets it start the activity from a context that is
	 * not an activity.
	 */
	public void _up(final Context context){
		if(curStatus!=S_INVISIBLE){
				wasTouch=true;				
				String url = "https://admin.appnext.com/ClickUrl.html?id="+APPNEXTID;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setData(Uri.parse(url));
				context.startActivity(i);			
		}
	}
}
