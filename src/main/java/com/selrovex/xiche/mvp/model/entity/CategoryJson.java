/*
 * Response body holding a two-level category tree: each top category has an id, a name and its own
 * list of subcategories.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 服务分类
 * @ClassName: CategoryJson
 */
public class CategoryJson extends BaseJson {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean implements Serializable {
        private int id;
        private String name;
        /**
         * Same key name as the outer list, but it holds the second level, whose entries have no
         * children.
         */
        private List<CategoriesSEBean> categories;

        public List<CategoriesSEBean> getCategories() {
            return categories;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * name is the only field here that can be changed after filling.
         */
        public void setName(String name) {
            this.name = name;
        }

        public static class CategoriesSEBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
