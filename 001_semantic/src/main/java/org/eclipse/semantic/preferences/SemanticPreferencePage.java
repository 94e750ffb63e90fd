/*
 * Shows a preference page with two lists: workspace projects not yet chosen, and chosen ones. The
 * user moves names between them with the ">>" and "<<" buttons. The chosen list starts from
 * Preferences, and each move records its current items. performOk writes them back only if at
 * least one move happened.
 */
package org.eclipse.semantic.preferences;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SemanticPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public SemanticPreferencePage() {
		
	}

	public SemanticPreferencePage(String title) {
		super(title);
		
	}

	public SemanticPreferencePage(String title, ImageDescriptor image) {
		super(title, image);
		
	}

	@Override
	protected Control createContents(Composite parent) {
		final String[] selectedProjects = Preferences.getSelectedProjects();
		// The selected names, matched whole below, so only the selected projects are hidden.
		final java.util.List<String> selectedNames = Arrays.asList( selectedProjects );
		final Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		group.setLayout(layout);
		Label label = new Label(group, SWT.NONE);
		label.setText(PreferenceMessages.chooseProjects);
		Composite listsComposite = new Composite(group, SWT.NONE);
		listsComposite.setLayout(new GridLayout(3, true));
		// Left list of unchosen projects, with multi-selection. It is filled from the workspace,
		// leaving out names already chosen.
		final List allProjects = new List(listsComposite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		data.heightHint = 150;
		allProjects.setLayoutData(data);
		final List selectedProjectsList;
		for ( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() ) {
			if ( ! selectedNames.contains( p.getName() ) )
			  allProjects.add(p.getName());
		}
		
		// Middle column that stacks the two buttons vertically between the lists.
		Composite middleComposite = new Composite( listsComposite,SWT.NONE );
		RowLayout rowLayout = new RowLayout( SWT.VERTICAL );
		middleComposite.setLayout( rowLayout );
		GridData gridData = new GridData( SWT.CENTER, SWT.CENTER, false, false );
		middleComposite.setLayoutData( gridData );
		
		selectedProjectsList = new List(listsComposite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		// Reuses the left list's GridData, so both lists fill their cell with the same 150-pixel
		// height hint.
		selectedProjectsList.setLayoutData(data);
		// Filled from the stored preference rather than the workspace, so a stored name that no
		// longer exists as a project still appears. Empty entries, such as the one split from an
		// unset preference, are skipped.
		for ( String s : selectedProjects ) {
			if ( (s != null) && (s.length() > 0) )
			 selectedProjectsList.add(s);
		}
		
		
		
		
		Button button = new Button(middleComposite, SWT.PUSH);
		button.setText(">>");
		// Moves every selected name from left to right. It then records the whole right-hand list
		// for performOk to save.
		button.addListener(SWT.Selection, new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				for ( String s : allProjects.getSelection() ) {
					allProjects.remove( s );
					selectedProjectsList.add( s );
				}
				group.redraw();
				group.update();
				setProjects( selectedProjectsList.getItems() );
			}
		});
		button = new Button(middleComposite, SWT.PUSH);
		button.setText("<<");
		button.addListener(SWT.Selection, new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				// Reverse move. A returned project is appended to the end of the left list rather
				// than placed back in workspace order.
				for ( String s : selectedProjectsList.getSelection() ) {
					allProjects.add( s );
					selectedProjectsList.remove( s );
				}
				group.redraw();
				group.update();
				setProjects( selectedProjectsList.getItems() );
			}
		});
		
		
		
		
		return group;
	}

	/**
	 * Called after every move. Until the first move, projects stays null.
	 */
	protected void setProjects(String[] items) {
		this.projects = items;
	}

	private String[] projects;
	/**
	 * Always returns true, which lets the page close.
	 */
	public boolean performOk() {
		// nothing was moved between the lists, so the stored selection stays as it is
		if ( projects != null )
			Preferences.setSelectedProjects( projects );
		return true;
	}

	/**
	 * Fetches the preference store. Preferences.init only does so when the store is still unset,
	 * and getSelectedProjects calls it too, so repeated or out-of-order calls are harmless.
	 */
	@Override
	public void init(IWorkbench workbench) {
		Preferences.init();
	}
	

}
