/*
 * Mutable wrapper holding one public RequiredDocs reference, null until assigned.
 */
package app.model;

import numero.bean.RequiredDocs;

public final class RequiredDocsHolder {
    public RequiredDocs documents;
}
