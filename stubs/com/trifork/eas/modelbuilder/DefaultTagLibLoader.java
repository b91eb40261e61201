// Stand-in for the Trifork application server's default tag library loader, which Model.java loads by its name.
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.WebApplication;

public class DefaultTagLibLoader implements WebApplication.TagLibLoader {
}
