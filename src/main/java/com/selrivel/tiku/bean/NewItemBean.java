/*
 * Holds a count and a list of ResourcesBean entries; each entry carries string fields, a nested
 * CategoryBean and two untyped lists. Every accessor reads or assigns its public field directly,
 * so getter, setter and field access all see the same value and no copies are made. Nothing here
 * fills, checks or links the values, so callers own their consistency.
 */
package com.selrivel.tiku.bean;

import java.util.List;

public class NewItemBean {

    /**
     * Kept separately from resources: nothing updates it when the list changes, so it can differ
     * from resources.size(), for example total 40 while 10 entries are held.
     */
    public int total;
    /**
     * Null until setResources or a direct write assigns it, so callers should check it before
     * iterating.
     */
    public List<ResourcesBean> resources;

    public List<ResourcesBean> getResources() {
        return resources;
    }

    /**
     * Returns the stored count as is; an unset total reads 0.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference, so later changes made through that list show up here
     * too.
     */
    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so an instance needs no enclosing NewItemBean; counts, times and flags are
     * all kept as strings and must be parsed by callers.
     */
    public static class ResourcesBean {

        public String id;
        public String orgId;
        public String orgCode;
        public String userId;
        public String categoryId;
        public String title;
        public String source;
        public String status;
        /**
         * createdTime, publishedTime and updatedTime are unparsed strings; no format or ordering
         * is checked.
         */
        public String createdTime;
        public String publishedTime;
        public String featured;
        public String promoted;
        public String sticky;
        /**
         * picture, thumb and originalThumb are three separate strings; setting one leaves the
         * others untouched.
         */
        public String picture;
        public String thumb;
        /**
         * upsNum, postNum and hits are text, not numbers; Integer.parseInt on an empty or
         * non-digit value throws NumberFormatException.
         */
        public String upsNum;
        public String postNum;
        public String hits;
        public String updatedTime;
        public String sourceUrl;
        public String body;
        /**
         * Held alongside categoryId; neither setter updates the other, so categoryId and
         * category.id can disagree.
         */
        public CategoryBean category;
        public String originalThumb;
        /**
         * Element type is unknown (List<?>): readers get Object, and the compiler allows only null
         * to be added through this type.
         */
        public List<?> tagIds;
        public List<?> tags;

        public String getBody() {
            return body;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getFeatured() {
            return featured;
        }

        public String getHits() {
            return hits;
        }

        public String getId() {
            return id;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOriginalThumb() {
            return originalThumb;
        }

        public String getPicture() {
            return picture;
        }

        public String getPostNum() {
            return postNum;
        }

        public String getPromoted() {
            return promoted;
        }

        public String getPublishedTime() {
            return publishedTime;
        }

        public String getSource() {
            return source;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getSticky() {
            return sticky;
        }

        public List<?> getTagIds() {
            return tagIds;
        }

        public List<?> getTags() {
            return tags;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUpsNum() {
            return upsNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setBody(String body) {
            this.body = body;
        }

        /**
         * Assigns the reference only; categoryId is left unchanged.
         */
        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setFeatured(String featured) {
            this.featured = featured;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOriginalThumb(String originalThumb) {
            this.originalThumb = originalThumb;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }

        public void setPromoted(String promoted) {
            this.promoted = promoted;
        }

        public void setPublishedTime(String publishedTime) {
            this.publishedTime = publishedTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSticky(String sticky) {
            this.sticky = sticky;
        }

        public void setTagIds(List<?> tagIds) {
            this.tagIds = tagIds;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUpsNum(String upsNum) {
            this.upsNum = upsNum;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Nested inside ResourcesBean, so outside code names it
         * NewItemBean.ResourcesBean.CategoryBean; both fields start null.
         */
        public static class CategoryBean {

            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
