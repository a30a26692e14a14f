/*
 * Serializable holder for the three parts of the config reply. configVo and initDataVo start as
 * empty objects, so a new instance returns non-null for them until a setter or deserialisation
 * replaces them. articleVo starts null.
 */
package com.miriria.base_self_innovate.model;

import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.model.vo.ConfigVo;
import com.miriria.base_self_innovate.model.vo.InitDataVo;
import java.io.Serializable;

public class ConfigResponse implements Serializable {
    public ConfigVo configVo = new ConfigVo();
    public InitDataVo initDataVo = new InitDataVo();
    public ArticleVo articleVo;

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }

    public InitDataVo getInitDataVo() {
        return initDataVo;
    }

    public void setInitDataVo(InitDataVo initDataVo) {
        this.initDataVo = initDataVo;
    }

    public ArticleVo getArticleVo() {
        return articleVo;
    }

    public void setArticleVo(ArticleVo articleVo) {
        this.articleVo = articleVo;
    }
}
