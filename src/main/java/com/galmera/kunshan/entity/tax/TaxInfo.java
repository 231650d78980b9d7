package com.galmera.kunshan.entity.tax;

import java.io.Serializable;

/**
 * Namespace of the tax question row.
 */
public class TaxInfo implements Serializable {

    public static class BeanData implements Serializable {

        public static class BeanDataQuestionInfo implements Serializable {

            /**
             * A tax question. CommentCount is the reply count as text, "0" when unanswered; Sex is
             * "1" for male, "" when unknown.
             */
            public static class Body implements Serializable {
                private String ID;
                private String CommentTitle;
                private String CommentContent;
                private String CommentCount;
                private String UserName;
                private String Sex;
                private String Photo;
                private String CreatedDate;

                public String getID() {
                    return ID;
                }

                public String getCommentTitle() {
                    return CommentTitle;
                }

                public String getCommentContent() {
                    return CommentContent;
                }

                public String getCommentCount() {
                    return CommentCount;
                }

                public String getUserName() {
                    return UserName;
                }

                public String getSex() {
                    return Sex;
                }

                public String getPhoto() {
                    return Photo;
                }

                public String getCreatedDate() {
                    return CreatedDate;
                }
            }
        }
    }
}
