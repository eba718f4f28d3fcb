// Stand-in for AndEngine's Entity (AndEngine is not served here): a node of the scene tree with a
// centre position, z index, scale, colour, alpha and rotation. It updates and draws its children.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * Keeps only the scene-tree bookkeeping of AndEngine's Entity. onUpdate just updates the children,
 * with no entity modifiers or update handlers. onDraw applies no transformation, visibility check
 * or culling, and only calls the preDraw and postDraw hooks around the children. attachChild
 * quietly detaches an entity that already has a parent, where AndEngine throws
 * IllegalStateException.
 */
public class Entity {
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private int mZIndex;
    private float mX, mY, mRotation;
    private float mScaleX = 1, mScaleY = 1;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getX() { return this.mX; }
    public float getY() { return this.mY; }
    public void setPosition(final float pX, final float pY) { this.mX = pX; this.mY = pY; }
    public int getZIndex() { return this.mZIndex; }
    public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
    public float getRotation() { return this.mRotation; }
    public void setRotation(final float pRotation) { this.mRotation = pRotation; }
    public float getScaleX() { return this.mScaleX; }
    public float getScaleY() { return this.mScaleY; }
    public void setScale(final float pScale) { this.setScale(pScale, pScale); }
    public void setScale(final float pScaleX, final float pScaleY) { this.mScaleX = pScaleX; this.mScaleY = pScaleY; }
    public float getRed() { return this.mRed; }
    public float getAlpha() { return this.mAlpha; }
    public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed; this.mGreen = pGreen; this.mBlue = pBlue;
    }

    public Entity getParent() { return this.mParent; }
    public int getChildCount() { return this.mChildren.size(); }
    public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

    public void attachChild(final Entity pEntity) {
        pEntity.detachSelf();
        pEntity.mParent = this;
        this.mChildren.add(pEntity);
    }

    public void detachSelf() {
        if (this.mParent != null) {
            this.mParent.mChildren.remove(this);
            this.mParent = null;
        }
    }

    public void detachChildren() {
        for (final Entity child : this.mChildren) child.mParent = null;
        this.mChildren.clear();
    }

    /** Stable: children of equal z keep the order they were attached in. */
    public void sortChildren() {
        Collections.sort(this.mChildren, new Comparator<Entity>() {
            @Override
            public int compare(final Entity pA, final Entity pB) { return Integer.compare(pA.mZIndex, pB.mZIndex); }
        });
    }

    public void onUpdate(final float pSecondsElapsed) {
        this.onManagedUpdate(pSecondsElapsed);
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (int i = 0; i < this.mChildren.size(); i++) this.mChildren.get(i).onUpdate(pSecondsElapsed);
    }

    public void onDraw(final GLState pGLState, final Camera pCamera) {
        this.preDraw(pGLState, pCamera);
        for (int i = 0; i < this.mChildren.size(); i++) this.mChildren.get(i).onDraw(pGLState, pCamera);
        this.postDraw(pGLState, pCamera);
    }

    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    protected void postDraw(final GLState pGLState, final Camera pCamera) {
    }
}
