package Robot;

import static org.junit.Assert.*;

import hamlet.NumLabel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/***************************************************************************
 Tests of the Robot_2 window's jobs, each on a real window driven as AWT
 drives it: a menu choice is an ACTION_EVENT posted to the window.
 ***************************************************************************/

public class Robot_2Test {
      Robot_2 w;

@After
public void close () {
      if ( w != null ) w.dispose();
}

//--- opens a window and waits until the display has shown it
void open () throws Exception {
      w = new Robot_2();
      w.pack();
      w.show();
      new java.awt.Robot().waitForIdle();
}

//--- posts e on the event thread, where AWT delivers it
static void post ( Component c, Event e ) {
      try {
	    EventQueue.invokeAndWait( () -> c.postEvent( e ) );
      } catch ( Exception x ) { throw new RuntimeException( x ); }
}

//--- chooses the menu item with the given label
void choose ( String label ) {
      MenuBar mb = w.getMenuBar();
      for ( int m = 0; m < mb.countMenus(); m++ ) {
	    Menu menu = mb.getMenu( m );
	    for ( int i = 0; i < menu.countItems(); i++ ) {
		  MenuItem item = menu.getItem( i );
		  if ( item.getLabel().equals( label ) ) {
			post( w, new Event( item, Event.ACTION_EVENT, label ) );
			return;
		  }
	    }
      }
      fail( "no menu item " + label );
}

//--- the first component of the given type inside c
static Component part ( Container c, Class<?> type ) {
      for ( Component k : c.getComponents() ) if ( type.isInstance( k ) ) return k;
      return null;
}

TextField knee () {
      return (TextField) part( w.northPanel.kneeField, TextField.class );
}

//--- Robot > Lift, then waits for the lift to end
void lift () throws Exception {
      choose( "Lift" );
      w.thePanel.animatorThread.join( 10000 );
}

//--- a second Lift while one runs ends the first lift without an error
//--- and goes to the new angle
@Test
public void liftGoesToTheKneeAngleField () throws Exception {
      open();
      knee().setText( "180" );
      choose( "Lift" );
      Thread first = w.thePanel.animatorThread;
      Throwable[] died = new Throwable[1];
      first.setUncaughtExceptionHandler( ( t, e ) -> died[0] = e );
      Thread.sleep( 200 );
      knee().setText( "90" );
      lift();
      first.join( 10000 );
      assertNull( died[0] );
      assertEquals( 90, w.thePanel.kneeAngle, 0 );
      assertEquals( 45, w.thePanel.ankleAngle, 0 );
}

@Test
public void haltStopsTheLiftAndShowsTheAngleReached () throws Exception {
      open();
      knee().setText( "180" );
      choose( "Lift" );
      Thread t = w.thePanel.animatorThread;
      Thread.sleep( 500 );
      choose( "Halt" );
      t.join( 10000 );
      double angle = w.thePanel.kneeAngle;
      assertTrue( "stopped at " + angle, angle > 60 && angle < 180 );
      assertEquals( "" + (int) angle, knee().getText() );
}

@Test
public void mainHandsItsArgumentsToTheWindow () throws Exception {
      Robot_2.main( new String[] { "stand_at_90" } );
      for ( Frame f : Frame.getFrames() )
	    if ( f instanceof Robot_2 && f.isDisplayable() ) w = (Robot_2) f;
      w.thePanel.animatorThread.join( 10000 );
      assertEquals( 90, w.thePanel.kneeAngle, 0 );
}

@Test
public void aTallerWindowGivesALongerTorso () throws Exception {
      open();
      double torso = w.thePanel.torsoLength;
      EventQueue.invokeAndWait( () -> w.resize( 500, 700 ) );
      new java.awt.Robot().waitForIdle();
      assertTrue( w.thePanel.torsoLength > torso );
}

//--- File > Reset jumps to the fields' values; standing straight, the
//--- hip is above the ankle and the shoulder is 2.26 torso lengths high
@Test
public void resetJumpsToTheFieldsAndStandsStraightAt180 () throws Exception {
      open();
      w.northPanel.torsoField.setIntText( 500 );
      knee().setText( "180" );
      choose( "Reset" );
      assertNull( w.thePanel.animatorThread );
      assertEquals( 180, w.thePanel.kneeAngle, 0 );
      assertEquals( 0, w.thePanel.hipPos.x );
      assertEquals( 90, w.thePanel.gamma, 1e-9 );
      assertEquals( 1130, w.thePanel.statedShoulderY );
}

@Test
public void hideAndQuit () throws Exception {
      open();
      choose( "Hide" );
      assertFalse( w.isVisible() );
      choose( "Quit" );
      assertFalse( w.isDisplayable() );
}

@Test
public void closeBoxDisposesOfTheWindow () throws Exception {
      open();
      post( w, new Event( w, Event.WINDOW_DESTROY, null ) );
      assertFalse( w.isDisplayable() );
}

@Test
public void helpShowsTheHelpTextUntilClosed () throws Exception {
      open();
      choose( "With Applet" );
      Dialog d = (Dialog) w.getOwnedWindows()[0];
      assertTrue( d.isShowing() );
      assertTrue( ((TextArea) part( d, TextArea.class )).getText().startsWith( "This applet demonstrates" ) );
      Button b = (Button) part( d, Button.class );
      post( b, new Event( b, Event.ACTION_EVENT, b.getLabel() ) );
      assertFalse( d.isShowing() );
}

//--- a typed angle is clamped, an empty field keeps the last good value,
//--- and a scrollbar step reaches the field and the next Lift
@Test
public void kneeFieldClampsKeepsAndScrolls () throws Exception {
      open();
      Scrollbar bar = (Scrollbar) part( w.northPanel.kneeField, Scrollbar.class );
      java.awt.Robot mouse = new java.awt.Robot();
      Point p = bar.getLocationOnScreen();
      mouse.mouseMove( p.x + 4, p.y + bar.getSize().height / 2 );
      mouse.mousePress( InputEvent.BUTTON1_DOWN_MASK );
      mouse.mouseRelease( InputEvent.BUTTON1_DOWN_MASK );
      mouse.waitForIdle();
      assertEquals( "50", knee().getText() );
      lift();
      assertEquals( 50, w.thePanel.kneeAngle, 0 );

      knee().setText( "" );
      lift();
      assertEquals( 50, w.thePanel.kneeAngle, 0 );
      assertEquals( "50", knee().getText() );

      knee().setText( "250" );
      lift();
      assertEquals( 180, w.thePanel.kneeAngle, 0 );
      assertEquals( "180", knee().getText() );

      //--- the bar reaches max, so 180 is also the last good value
      knee().setText( "" );
      assertEquals( 180, w.northPanel.kneeField.getIntText() );
}

//--- RIGHT ends the text at x, LEFT starts it there
@Test
public void numLabelAlignment () {
      int[] alignments = { Label.RIGHT, Label.LEFT };
      for ( int a : alignments ) {
	    BufferedImage img = new BufferedImage( 200, 30, BufferedImage.TYPE_INT_RGB );
	    Graphics g = img.getGraphics();
	    g.setColor( Color.white );
	    g.fillRect( 0, 0, 200, 30 );
	    g.setColor( Color.black );
	    new NumLabel( new Frame(), 678, "mm", 100, 20, a ).paint( g );
	    int left = 0, right = 0;
	    for ( int x = 0; x < 200; x++ )
		  for ( int y = 0; y < 30; y++ )
			if ( img.getRGB( x, y ) != Color.white.getRGB() ) {
			      if ( x < 100 ) left++; else right++;
			}
	    assertTrue( a == Label.RIGHT ? left > 0 && right == 0 : left == 0 && right > 0 );
      }
}
}
