/*
 * The page's tracking calls, sent over SHJSBridge to the native handlers of trackPV
 * ({value: {"spm-cnt", "scm-cnt", ext: {url}}}), trackEV ({value: {url, spmCnt, scmCnt}}) and
 * trackAction ({value: {acode, clk_param, "spm-cnt", "scm-cnt"}}). Injected after SHJSBridge.js;
 * written to work with its line breaks removed.
 */
(function () {
    if (window.Panther || !window.SHJSBridge) {
        return;
    }
    function track(name) {
        return function (value) {
            window.SHJSBridge.send(name, { value: value });
        };
    }
    window.Panther = {
        trackPV: track('trackPV'),
        trackEV: track('trackEV'),
        trackAction: track('trackAction')
    };
})();
