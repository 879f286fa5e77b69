package hamlet;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;

/***************************************************************************
 *
 * AppFrame is the window an application is built in.  It holds a menu bar
 * with a File menu (Reset, Refresh, Hide, Quit) and a Help menu (With
 * Applet); a subclass adds its own menus to that bar, sets helpText and
 * overrides reset().
 *
 ***************************************************************************/

public class AppFrame extends Frame {
      protected String helpText;
      MenuItem         resetItem;
      MenuItem         refreshItem;
      MenuItem         hideItem;
      MenuItem         quitItem;
      MenuItem         helpItem;
      Dialog           helpDialog;

/*------------------------------------------------------------------------*

initialize the frame and install its menu bar

 *------------------------------------------------------------------------*/
public AppFrame () {
      Menu menu;
      MenuBar mb = new MenuBar();

      //--- the file menu
      menu = new Menu( "File" );
      menu.add( resetItem = new MenuItem( "Reset" ) );
      menu.add( refreshItem = new MenuItem( "Refresh" ) );
      menu.add( hideItem = new MenuItem( "Hide" ) );
      menu.add( quitItem = new MenuItem( "Quit" ) );
      mb.add( menu );

      //--- the help menu
      menu = new Menu( "Help" );
      menu.add( helpItem = new MenuItem( "With Applet" ) );
      mb.setHelpMenu( menu );

      setMenuBar( mb );
      return;
}
/*------------------------------------------------------------------------*

resets the application; a subclass says what that means

 *------------------------------------------------------------------------*/
public void reset () {
      return;
}
/*------------------------------------------------------------------------*

repaints c and every component inside it, since a heavyweight component
is not painted along with its container

 *------------------------------------------------------------------------*/
void refresh ( Component c ) {

      c.repaint();
      if ( c instanceof Container ) {
	    Component comps[] = ((Container) c).getComponents();
	    for ( int i = 0; i < comps.length; i++ ) refresh( comps[i] );
      }
      return;
}
/*------------------------------------------------------------------------*

opens the help dialog, which shows helpText

 *------------------------------------------------------------------------*/
void showHelp () {

      //--- the dialog is built once and shown again after each close;
      //--- its button and its close box close it
      if ( helpDialog == null ) {
	    helpDialog = new Dialog( this, "Help", false ) {
		  public boolean action ( Event evt, Object arg ) {
			dispose();
			return true;
		  }
		  public boolean handleEvent ( Event evt ) {
			if ( evt.id != Event.WINDOW_DESTROY ) return super.handleEvent( evt );
			dispose();
			return true;
		  }
	    };
	    TextArea text = new TextArea( helpText, 20, 60 );
	    text.setEditable( false );
	    helpDialog.add( "Center", text );
	    helpDialog.add( "South", new Button( "Close" ) );
	    helpDialog.pack();
      }
      helpDialog.show();
      return;
}
/*------------------------------------------------------------------------*

handle the file and help menus

 *------------------------------------------------------------------------*/
public boolean action ( Event evt, Object arg ) {

      if ( evt.target == resetItem ) reset();
      else if ( evt.target == refreshItem ) refresh( this );
      else if ( evt.target == hideItem ) hide();
      else if ( evt.target == quitItem ) dispose();
      else if ( evt.target == helpItem ) showHelp();
      else return false;
      return true;
}
/*------------------------------------------------------------------------*

the close box disposes of the window

 *------------------------------------------------------------------------*/
public boolean handleEvent ( Event evt ) {

      if ( evt.id == Event.WINDOW_DESTROY ) {
	    dispose();
	    return true;
      }
      return super.handleEvent( evt );
}
}
