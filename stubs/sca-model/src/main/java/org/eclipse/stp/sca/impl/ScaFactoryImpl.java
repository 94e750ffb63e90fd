/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.DocumentRoot;
import org.eclipse.stp.sca.ScaFactory;

public class ScaFactoryImpl extends EFactoryImpl implements ScaFactory {

	@Override
	public EObject create(EClass eClass) {
		// A class with no registered creator, such as an abstract one, makes apply run on null and
		// throw NullPointerException, where EFactoryImpl.create throws IllegalArgumentException.
		return ((ScaPackageImpl) getEPackage()).create(eClass);
	}

	public DocumentRoot createDocumentRoot() {
		return (DocumentRoot) create((EClass) getEPackage().getEClassifier("DocumentRoot"));
	}

	public Composite createComposite() {
		return (Composite) create((EClass) getEPackage().getEClassifier("Composite"));
	}

	/** A list of QNames is written as its names separated by spaces. */
	@Override
	public Object createFromString(EDataType eDataType, String value) {
		if (eDataType.getInstanceClass() != List.class) {
			return super.createFromString(eDataType, value);
		}
		List<QName> names = new ArrayList<QName>();
		for (String name : value.trim().split("\\s+")) {
			if (name.length() > 0) {
				names.add(QName.valueOf(name));
			}
		}
		return names;
	}

	@Override
	public String convertToString(EDataType eDataType, Object value) {
		if (eDataType.getInstanceClass() != List.class) {
			return super.convertToString(eDataType, value);
		}
		StringBuilder names = new StringBuilder();
		for (Object name : (List<?>) value) {
			names.append(names.length() > 0 ? " " : "").append(name);
		}
		return names.toString();
	}
}
