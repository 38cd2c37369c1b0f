/*
 * Holds a user's point balance and total points with one page of point records. The records sit in
 * the inner IntegralList, which keeps the page's IntegralBean items and the last page number.
 */
package com.example.zcfs.model.entity;

import java.util.List;

public class UserIntegralBean {

    /**
     * point : 2325
     * total_point : 2405
     * list : {"total":5,"per_page":5,"current_page":1,"last_page":1,"data":[{"id":470,"user_id":72,"event":1,"integral":20,"created":1569219685,"updated":1569219685},{"id":280,"user_id":72,"event":5,"integral":-1000,"created":1568356234,"updated":1568356234},{"id":265,"user_id":72,"event":2,"integral":1000,"created":1567184354,"updated":1567184354},{"id":180,"user_id":72,"event":1,"integral":5,"created":1564036739,"updated":1564036739},{"id":152,"user_id":72,"event":1,"integral":5,"created":1562529615,"updated":1562529615}]}
     */

    private Long point;
    private Long total_point;
    private IntegralList list;

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public Long getTotal_point() {
        return total_point;
    }

    public void setTotal_point(Long total_point) {
        this.total_point = total_point;
    }

    public IntegralList getList() {
        return list;
    }

    public void setList(IntegralList list) {
        this.list = list;
    }

    /**
     * A non-static inner class: each instance holds a reference to its enclosing UserIntegralBean
     * and, outside it, must be created as bean.new IntegralList().
     */
    public class IntegralList {
        /**
         * Of the paging keys in the sample above (total, per_page, current_page, last_page, data),
         * only last_page and data have fields here.
         */
        private Integer last_page;

        public Integer getLast_page() {
            return last_page;
        }

        public void setLast_page(Integer last_page) {
            this.last_page = last_page;
        }

        private List<IntegralBean> data;


        public List<IntegralBean> getData() {
            return data;
        }

        public void setData(List<IntegralBean> data) {
            this.data = data;
        }
    }
}
