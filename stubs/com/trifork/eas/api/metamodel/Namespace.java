// Stand-in for the Trifork application server (EAS) API: only what Model.java calls.
package com.trifork.eas.api.metamodel;

public interface Namespace {
}
