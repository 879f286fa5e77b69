/*
 * Lays out two labeled scrollable number fields, torso length and knee angle, left to right;
 * robotPanel reads both in go() and reset(), and halt() writes the robot's current values back
 * into them.
 */
package Robot;

import hamlet.ScrollableNumbers;

import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.Scrollbar;

public class robotControls extends Panel {
ScrollableNumbers      torsoField;
/**
 * go() reads this field as the destination knee angle; Robot_2's handleMessage sets it to 180 or
 * 90 before lifting.
 */
ScrollableNumbers      kneeField;

        
/*------------------------------------------------------------------------*

Constructs the torso and knee fields. 

 *------------------------------------------------------------------------*/
public robotControls () {


	//--- set layout and initialize control panel
	setLayout( new FlowLayout( FlowLayout.LEFT ) );

        //--- torso field
        torsoField = new ScrollableNumbers ( 300, 50, 0, 1, 2000, 4, Scrollbar.HORIZONTAL,
                "Torso Length (mm)", this );
        add ( torsoField );

        //--- knee field
        kneeField = new ScrollableNumbers ( 60, 10, 0, 0, 180, 3, Scrollbar.HORIZONTAL,
                "Knee Angle (degrees)", this );
        add ( kneeField );

        return;
}
}
