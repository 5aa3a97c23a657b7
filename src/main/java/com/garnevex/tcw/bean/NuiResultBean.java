/*
 * Models a two-part message: a HeaderBean with naming, status and id fields, and a PayloadBean
 * with an index, time, result text, confidence, status, two further result strings and a word
 * list. Both parts are static nested classes with only getters and setters, so the outer object
 * gets header and payload set separately, and either may be null. A status appears in each part,
 * and nothing here links the two values.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class NuiResultBean {

    private HeaderBean header;
    private PayloadBean payload;

    public HeaderBean getHeader() {
        return header;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public static class HeaderBean {

        private String namespace;
        private String name;
        /**
         * Primitive int, so an absent status reads as 0; status_text is a separate string and is
         * not derived from it.
         */
        private int status;
        private String message_id;
        private String task_id;
        private String status_text;

        public String getNamespace() {
            return namespace;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setNamespace(String namespace) {
            this.namespace = namespace;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }
    }

    public static class PayloadBean {

        private int index;
        private int time;
        private String result;
        /**
         * Stored as a double with no range check; whatever value is set comes back unchanged.
         */
        private double confidence;
        private int status;
        /**
         * unfixed_result and fixed_result are stored independently of result; nothing here
         * combines or compares them.
         */
        private String unfixed_result;
        private String fixed_result;
        /**
         * The element type is unbounded, so items come back as Object and need a cast or
         * instanceof check before use, and add on this List<?> reference accepts only null.
         */
        private List<?> words;

        public int getIndex() {
            return index;
        }

        public int getTime() {
            return time;
        }

        public String getResult() {
            return result;
        }

        public double getConfidence() {
            return confidence;
        }

        public int getStatus() {
            return status;
        }

        public String getUnfixed_result() {
            return unfixed_result;
        }

        public String getFixed_result() {
            return fixed_result;
        }

        public List<?> getWords() {
            return words;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnfixed_result(String unfixed_result) {
            this.unfixed_result = unfixed_result;
        }

        public void setFixed_result(String fixed_result) {
            this.fixed_result = fixed_result;
        }

        public void setWords(List<?> words) {
            this.words = words;
        }
    }
}
