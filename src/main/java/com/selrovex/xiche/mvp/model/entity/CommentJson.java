/*
 * Response body holding a list of reviews, each with an author object, a name, a time, a grade,
 * text and image paths.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 评论列表
 * @ClassName: CommentJson
 */
public class CommentJson extends BaseJson {

    private List<ReviewsBean> reviews;

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public static class ReviewsBean implements Serializable {
        /**
         * The nested author may be null when the response leaves it out, while user_name stays a
         * separate top-level field of the review.
         */
        private AuthorBean author;
        private String user_name;
        /**
         * Convert with a long multiply before using millisecond APIs: 1500000000 seconds times
         * 1000L gives 1500000000000 ms, which an int multiply would overflow.
         */
        private int created_at; // 秒
        private int grade;
        private String content;
        /**
         * Null unless filled, so check before counting images.
         */
        private List<String> path; // 评价图片

        public AuthorBean getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public int getCreated_at() {
            return created_at;
        }

        public int getGrade() {
            return grade;
        }

        public List<String> getPath() {
            return path;
        }

        public String getUser_name() {
            return user_name;
        }

        public static class AuthorBean implements Serializable {
            private String avatar;
            private String nickname;
            private String username;
            private int is_vip;

            public String getAvatar() {
                return avatar;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
