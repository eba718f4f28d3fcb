/*
 * A light sprite 1.5 times as wide and 0.7 times as tall as the back sprite, starting on the back
 * sprite's x and raised by 0.15 of its height. On each update it slides at 70 units per second and
 * reverses at each bound; moveRight picks the first direction.
 */
package org.andengine.utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteLight extends Sprite{
	float speed;
	float maxX,minX;
	boolean inc;
	public SpriteLight( boolean moveRight,Sprite spriteBack,ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(spriteBack.getX(), spriteBack.getY()+spriteBack.getHeight()*0.5f-spriteBack.getHeight()*0.7f*0.5f, 1.5f*spriteBack.getWidth() ,0.7f*spriteBack.getHeight(), pTextureRegion, pVertexBufferObjectManager);
		// the light is wider than the back sprite, so these bounds lie inside each other's half
		maxX=spriteBack.getX()-spriteBack.getWidth()*0.5f+this.getWidth()*0.5f;
		minX=spriteBack.getX()+spriteBack.getWidth()*0.5f-this.getWidth()*0.5f;
		inc=moveRight;
		speed=70;
		this.setColor(1f, 1f, 1f);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		float x=this.getX(),y=this.getY();
		if(inc){
			x+=speed*pSecondsElapsed;
			// Clamping to the bound before reversing keeps a long frame from carrying the light
			// past it.
			if(x>=maxX){
				x=maxX;
				inc=false;
			}
		}else{
			x-=speed*pSecondsElapsed;			
			if(x<=minX){
				x=minX;
				inc=true;
			}
		}		
		this.setPosition(x, y);
	}
	
}
