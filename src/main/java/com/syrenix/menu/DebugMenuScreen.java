/*
 * Lets the player choose the control scheme. Six option items go into a selection group whose
 * listener is this screen, and the group is preselected from the stored control type. Each change
 * in the group writes a control-type number back to Settings. A BACK item below the group returns
 * to the parent screen. The label given to each OptionItem is the same string onSelect compares
 * against, so renaming an item means renaming its branch too.
 */
package com.syrenix.menu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syrenix.ai.behavior.Settings;
import com.syrenix.ui.widget.ListItem;
import com.syrenix.ui.widget.OptionItem;
import com.syrenix.ui.widget.SelectionGroup;
import com.syrenix.ui.widget.SelectionListener;

public final class DebugMenuScreen extends MenuScreen implements SelectionListener {
    private SelectionGroup group;

    public DebugMenuScreen(Screen screen) {
        super(screen);
    }

    @Override
    protected final void buildMenu() {
        // The number passed to each item is the same one onSelect stores for that label: gravity
        // 3, tilt 5, keyboard 4, touch 1, yoke 2 and dpad 6.
        OptionItem accelGravity= new OptionItem("ACCELEROMETER - GRAVITY",this.font,3,this.itemBackground);
        OptionItem accelTilt= new OptionItem("ACCELEROMETER - TILT",this.font,5,this.itemBackground);
        OptionItem keyboard = new OptionItem("KEYBOARD",this.font,4, this.itemBackground);
        OptionItem touch = new OptionItem("TOUCH",this.font,1, this.itemBackground);
        OptionItem yoke = new OptionItem("YOKE",this.font,2, this.itemBackground);
        OptionItem dpad = new OptionItem("DPAD",this.font,6, this.itemBackground);

        group = new SelectionGroup("debug");
        group.selectionListener = this;

        group.a(accelGravity);
        group.a(accelTilt);
        group.a(keyboard);
        group.a(touch);
        group.a(yoke);
        group.a(dpad);

        int setting = Settings.getControlType();
        // The stored control type is passed to selectIndex unchanged, so the preselection depends
        // on how SelectionGroup reads that value.
        group.selectIndex(setting);

        menu.a(group);
        menu.a(new ListItem("BACK",this.font, this.itemBackground));
    }

    @Override
    public final void onSelected(Actor a) {
        // Only BACK is acted on here, because changes inside the selection group are reported
        // through onSelect instead.
        if (a.i.equals("BACK")) {
            this.back();
        }
    }

    @Override
    public final void onSelect(OptionItem item) {
        // The item argument is not read; the label of group.selected decides the branch. A label
        // that matches none of the six branches leaves the setting unchanged.
        if (group.selected.i.equals("ACCELEROMETER - GRAVITY")) {
           Settings.setControlType(3);
        } else if (group.selected.i.equals("ACCELEROMETER - TILT")) {
            Settings.setControlType(5);
        } else if (group.selected.i.equals("KEYBOARD")) {
            Settings.setControlType(4);
        } else if (group.selected.i.equals("TOUCH")) {
            Settings.setControlType(1);
        } else if (group.selected.i.equals("YOKE")) {
            Settings.setControlType(2);
        } else if (group.selected.i.equals("DPAD")) {
            Settings.setControlType(6);
        }
    }
}
