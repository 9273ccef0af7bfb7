/*
 * Server reply whose payload is one page of results: the outer object carries success, error and
 * timestamp, and the inner Data pairs a record count with an untyped page payload.
 */
package com.elleza.android.app.model;

public class BasePageData {

    private boolean isSuccess;
    private ErrorInfo error;
    private long timestamp;
    private Data data;

    /**
     * Non-static inner class, so each Data instance is bound to an enclosing BasePageData and can
     * only be created through one (outer.new Data()).
     */
    public class Data {
        /**
         * Stored next to pageData but set independently; nothing here ties it to the size of the
         * page payload.
         */
        private int recordCount;
        private Object pageData;

        public Object getPageData() {
            return pageData;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setPageData(Object pageData) {
            this.pageData = pageData;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }
    }

    public Data getData() {
        return data;
    }

    public ErrorInfo getError() {
        return error;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
