/*
 * Contract for building a LoadErrorInfo from a TsSectionReader, which may fail with
 * CreationException.
 */
package app.task4;

import app.media.TsSectionReader;

import errors.CreationException;

import loading.LoadErrorInfo;

public interface TaskFactory {
    public LoadErrorInfo create(TsSectionReader tsSectionReader) throws CreationException;
}
