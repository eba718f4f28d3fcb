/*
 * A tiled fish sprite that swims across a water sprite, bobs up and down and tilts, and darts away
 * when touched. init places it just off one side, facing its direction, with a random height,
 * speed, tilt limits, starting frame and frame direction. onManagedUpdate advances the frames,
 * moves and tilts the fish, adds any decaying push set by _touch, and calls init again once the
 * fish has swum out past the bounds. Every movement is scaled by elapsed seconds.
 */
package org.andengine.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteFish extends TiledSprite{
	float MINROT=-30f,MAXROT=30f;
	final float ROTSPEED=10f;
	final float CHANGETIME=0.1f;
	float time;
	int curIndex=0;
	boolean rotPLUS;
	boolean indexIncrement=true;
	float SCATTERSPEED_ATTENUATION=1,SCATTERSPEED=10*2;
	boolean directionXPlus=false;
	boolean yplus=true;
	float scatterSpeedX=0,scatterSpeedY=0;
	Sprite spriteWater;
	float minX,maxX,minY,maxY;
	float XSPEED,YSPEED;
	public SpriteFish(final Sprite spriteWater,ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0,0, pTiledTextureRegion, pVertexBufferObjectManager);
		this.spriteWater=spriteWater;
		// The x range reaches half a fish beyond each water edge, so the fish enters and leaves
		// off the water. The y range is kept inside the water by a full fish height.
		minX=spriteWater.getX()-spriteWater.getWidth()*0.5f - this.getWidth()*0.5f;
		maxX=spriteWater.getX()+spriteWater.getWidth()*0.5f+this.getWidth()*0.5f;
		minY=spriteWater.getY()-spriteWater.getHeight()*0.4f+this.getHeight();
		maxY=spriteWater.getY()+spriteWater.getHeight()*0.45f-this.getHeight();
		// This XSPEED is replaced at once by init, which picks a width/10 to width/7 speed.
		XSPEED=this.getWidth()/8;
		YSPEED=this.getHeight()/5;
		// A push starts at two widths per second and shrinks by half a width per second each
		// second. With width 80 it goes 160, then 120, then 80, then 40, and is cleared just after
		// 3 seconds.
		SCATTERSPEED=this.getWidth()*2;
		SCATTERSPEED_ATTENUATION=this.getWidth()/2;
		init();
		// init has put the fish at an edge; this puts its first appearance at a random spot inside
		// the bounds instead.
		float x=Utils.RandomFromToF(minX, maxX);
		float y=Utils.RandomFromToF(minY, maxY);
		this.setPosition(x,y);		
	}
	
	void init(){
		directionXPlus=Utils.getRandomBoolean(); 
		this.setFlippedHorizontal(!directionXPlus);
		yplus=Utils.getRandomBoolean();		
		float x;
		float y=Utils.RandomFromToF(minY, maxY);
		if(directionXPlus){
			x=minX;
		}else{
			x=maxX;
		}	
		XSPEED=Utils.RandomFromToF(this.getWidth()/10, this.getWidth()/7);
		this.setPosition(x,y);	
		this.scatterSpeedX=0;
		this.scatterSpeedY=0;
		// Tilt limits are redrawn on every respawn: from -30 to 0 downward and from 0 to 30
		// upward.
		MINROT=Utils.RandomFromToF(0f, -30f);
		MAXROT=Utils.RandomFromToF(0f, 30f);
		curIndex=Utils.RandomFromTo(0, this.getTileCount());
		this.setCurrentTileIndex(curIndex);
		indexIncrement=Utils.getRandomBoolean();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		time+=pSecondsElapsed;
		// Frames ping-pong every 0.1 seconds. With 4 tiles the order is 0,1,2,3,3,2,1,0,1, holding
		// the last tile for two steps.
		if(time>CHANGETIME){
			if(indexIncrement){
				curIndex++;
				if(curIndex>=this.getTileCount()){
					indexIncrement=!indexIncrement;
					curIndex=this.getTileCount()-1;
				}
			}else{
				curIndex--;
				if(curIndex<=0){
					indexIncrement=!indexIncrement;
					curIndex=0;
				}
			}
			this.setCurrentTileIndex(curIndex);
			time=0;
		}
		float x=this.getX();
		float y=this.getY();
		if(this.directionXPlus){
			x+=XSPEED*pSecondsElapsed;
		}else{
			x-=XSPEED*pSecondsElapsed;
		}
		// Tilt direction depends on both the vertical and the horizontal direction, so a flipped
		// fish tilts the mirrored way.
		if(yplus){
			y+=YSPEED*pSecondsElapsed;
			if(y>=maxY){
				yplus=false;
			}
			if(directionXPlus){
				rotPLUS=false;
			}else{
				rotPLUS=true;
			}
		}else{
			y-=YSPEED*pSecondsElapsed;
			if(y<minY){
				yplus=true;
			}
			if(directionXPlus){
				rotPLUS=true;
			}else{
				rotPLUS=false;
			}
		}
		float rot=this.getRotation();
		// Rotation only moves while still inside the limits, so it stops after at most one step
		// past MINROT or MAXROT.
		if(rot>MINROT&&!rotPLUS){
			rot-=pSecondsElapsed*ROTSPEED;
		}
		if(rot<MAXROT&&rotPLUS){
			rot+=pSecondsElapsed*ROTSPEED;			
		}
		this.setRotation(rot);
		if(this.scatterSpeedX!=0){
			x+=scatterSpeedX*pSecondsElapsed;
			if(scatterSpeedX>0){
				scatterSpeedX-=SCATTERSPEED_ATTENUATION*pSecondsElapsed;
			}else{
				scatterSpeedX+=SCATTERSPEED_ATTENUATION*pSecondsElapsed;
			}
			// Forcing time past CHANGETIME makes the frame advance on every update while a push
			// lasts, so the fish flaps faster.
			time=100;
			// Clearing the push once it is within one decay step stops it from flipping sign and
			// never reaching zero.
			if(scatterSpeedX>-SCATTERSPEED_ATTENUATION&&scatterSpeedX<SCATTERSPEED_ATTENUATION){
				scatterSpeedX=0;
			}			
		}
		if(scatterSpeedY!=0){
			y+=scatterSpeedY*pSecondsElapsed;
			if(scatterSpeedY>0){
				scatterSpeedY-=SCATTERSPEED_ATTENUATION*pSecondsElapsed;
			}else{
				scatterSpeedY+=SCATTERSPEED_ATTENUATION*pSecondsElapsed;
			}
			time=100;
			if(scatterSpeedY>-SCATTERSPEED_ATTENUATION&&scatterSpeedY<SCATTERSPEED_ATTENUATION){
				scatterSpeedY=0;
			}
			// A vertical push ends at the water's top or bottom, leaving the bob to turn the fish
			// back.
			if(y>maxY||y<minY){
				scatterSpeedY=0;
			}			
		}		
		// This respawns the fish only once it is a full width past the x range, so it is off the
		// water before it jumps.
		if(x>maxX+this.getWidth()*0.5f||x<minX-this.getWidth()*0.5f){
			this.init();
		}else{
			this.setPosition(x,y);
		}
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
	
	/**
	 * The touch counts when it is within one width and one height of the fish's position. The push
	 * goes away from the touch on both axes, and the fish turns to face the way it is pushed.
	 */
	public void _touch(final float x,final float y){
		if(Math.abs(x-this.getX())<this.getWidth()&&Math.abs(y-this.getY())<this.getHeight()){
			if(x>=this.getX()){
				scatterSpeedX=-SCATTERSPEED;
				if(directionXPlus){
					directionXPlus=false;	
					this.setFlippedHorizontal(!directionXPlus);
				}
			}else{
				scatterSpeedX=SCATTERSPEED;
				if(!directionXPlus){
					directionXPlus=true;
					this.setFlippedHorizontal(!directionXPlus);
				}
			}
			if(y>=this.getY()){
				scatterSpeedY=-SCATTERSPEED;
			}else{
				scatterSpeedY=SCATTERSPEED;
			}
		}
	}
}
