/*
 * Holds, for five timed pickups (meteor, size-up, magnet, length-up, arrow fire), an on/off flag
 * and an int duration, read and written only through plain getters and setters. Flags start false
 * and durations zero, and setting one never changes the other, so callers must keep each flag in
 * step with its duration.
 */
package com.alvovik.brickbreakmaster;

// 아이템의 상태가 저장되는 클래스
public class ItemState
{
    private boolean mItemState_Meteor;
    private boolean mItemState_SizeUp;
    private boolean mItemState_Magnet;
    private boolean mItemState_LengthUp;
    /**
     * The arrow-fire flag field is named mItemState_Arrow, while its accessors are
     * getItemState_ArrowFire and setItemState_ArrowFire.
     */
    private boolean mItemState_Arrow;

    /**
     * Durations are stored exactly as passed, with no range check, so zero or negative values are
     * kept too; their unit is whatever callers count in.
     */
    private int mItemDuration_Meteor;
    private int mItemDuration_SizeUp;
    private int mItemDuration_Magnet;
    private int mItemDuration_LengthUp;
    private int mItemDuration_ArrowFire;

    public boolean getItemState_Meteor()
    {
        return mItemState_Meteor;
    }

    public void setItemState_Meteor(boolean check)
    {
        mItemState_Meteor = check;
    }

    public boolean getItemState_SizeUp()
    {
        return mItemState_SizeUp;
    }

    public void setItemState_SizeUp(boolean check)
    {
        mItemState_SizeUp = check;
    }

    public boolean getItemState_Magnet()
    {
        return mItemState_Magnet;
    }

    public void setItemState_Magnet(boolean check)
    {
        mItemState_Magnet = check;
    }

    public boolean getItemState_LengthUp()
    {
        return mItemState_LengthUp;
    }

    public void setItemState_LengthUp(boolean check)
    {
        mItemState_LengthUp = check;
    }

    public boolean getItemState_ArrowFire()
    {
        return mItemState_Arrow;
    }

    public void setItemState_ArrowFire(boolean check)
    {
        mItemState_Arrow = check;
    }

    public int getItemDuration_Meteor()
    {
        return mItemDuration_Meteor;
    }

    public void setItemDuration_Meteor(int duration)
    {
        mItemDuration_Meteor = duration;
    }

    /**
     * Reads the size-up duration; callers must use this exact method name, which differs from the
     * pattern of the other getters.
     */
    public int getItemDuratio_nSizeUp()
    {
        return mItemDuration_SizeUp;
    }

    public void setItemDuration_SizeUp(int duration)
    {
        mItemDuration_SizeUp = duration;
    }

    public int getItemDuration_Magnet()
    {
        return mItemDuration_Magnet;
    }

    public void setItemDuration_Magnet(int duration)
    {
        mItemDuration_Magnet = duration;
    }

    public int getItemDuration_LengthUp()
    {
        return mItemDuration_LengthUp;
    }

    public void setItemDuration_LengthUp(int duration)
    {
        mItemDuration_LengthUp = duration;
    }

    public int getItemDuration_ArrowFire()
    {
        return mItemDuration_ArrowFire;
    }

    public void setItemDuration_ArrowFire(int duration)
    {
        mItemDuration_ArrowFire = duration;
    }
}
